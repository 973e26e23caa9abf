package app.callbacks3

import app.entity.LastCommentEntity

/**
 * Callback that receives the LastCommentEntity that was removed.
 */
interface OnRemovalListener {

  fun onRemoved(
    comment: LastCommentEntity?
  )

}
