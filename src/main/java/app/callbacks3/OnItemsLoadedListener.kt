/*
 * Callback that receives a list of loaded track points, possibly null.
 */
package app.callbacks3

import app.entity.TrkptEntity

fun interface OnItemsLoadedListener {

  fun onItemsLoaded(
    points: List<TrkptEntity>?
  )

}
