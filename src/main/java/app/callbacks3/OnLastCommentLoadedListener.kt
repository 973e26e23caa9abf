package app.callbacks3

import app.entity.LastCommentEntity

/**
 * Callback that receives the loaded LastCommentEntity.
 */
interface OnLastCommentLoadedListener {

  fun onLastCommentLoaded(
    comment: LastCommentEntity?
  )

}
