package app.callbacks3

import app.entity.FatEntity

/**
 * Callback that receives the selected FatEntity.
 */
interface OnSelectionListener {

  fun onSelected(
    fat: FatEntity?
  )

}
