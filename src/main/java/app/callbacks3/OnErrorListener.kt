/*
 * Callback invoked with the record an error relates to, possibly null.
 */
package app.callbacks3

import app.entity.RecordEntity

fun interface OnErrorListener {

  fun onError(
    record: RecordEntity?
  )

}
