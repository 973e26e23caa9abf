package app.callbacks3

import app.entity.FatEntity

/**
 * Callback that receives the loaded FatEntity.
 */
interface OnFatLoadedListener {

  fun onFatLoaded(
    fat: FatEntity?
  )

}
