/*
 * Callback that receives a list of loaded messages, possibly null.
 */
package app.callbacks3

import app.entity.MessageEntity

interface OnListLoadedListener {

  fun onListLoaded(
    messages: List<MessageEntity>?
  )

}
