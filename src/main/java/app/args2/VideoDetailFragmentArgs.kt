/*
 * Rebuilds VideoDetailFragmentArgs from a navigation Bundle in which every argument is optional.
 * The two model objects are read only when their keys exist, and only after their types are
 * checked to be Parcelable or Serializable. The flag and the id default to false and 0. These
 * fallbacks match the constructor defaults, so an empty bundle gives the same result as
 * VideoDetailFragmentArgs().
 */
package app.args2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import java.io.Serializable

data class VideoDetailFragmentArgs(
    val videoModel: NewsHorizontalModel? = null,
    val isFromGroup: Boolean = false,
    val workoutId: Int = 0,
    val videoDetailModel: VideoDetailModel? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
            val videoModel: NewsHorizontalModel?
            if (bundle.containsKey("videoModel")) {
                if (Parcelable::class.java.isAssignableFrom(NewsHorizontalModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)
                ) {
                    // Unlike newsType in MoreNewsFragmentArgs, a stored null is accepted here and
                    // becomes a null videoModel, while a value of another type fails the cast.
                    videoModel = bundle.get("videoModel") as NewsHorizontalModel?
                } else {
                    throw UnsupportedOperationException(
                        NewsHorizontalModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                videoModel = null
            }
            val isFromGroup = if (bundle.containsKey("isFromGroup")) {
                bundle.getBoolean("isFromGroup")
            } else {
                false
            }
            val workoutId = if (bundle.containsKey("workoutId")) bundle.getInt("workoutId") else 0
            // Stays null when the key is absent, and a present key may still hold null.
            var videoDetailModel: VideoDetailModel? = null
            if (bundle.containsKey("videoDetailModel")) {
                if (Parcelable::class.java.isAssignableFrom(VideoDetailModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoDetailModel::class.java)
                ) {
                    videoDetailModel = bundle.get("videoDetailModel") as VideoDetailModel?
                } else {
                    throw UnsupportedOperationException(
                        VideoDetailModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            // The result holds whatever the bundle had, so for example a bundle with only
            // workoutId 12 gives null models, isFromGroup false and workoutId 12.
            return VideoDetailFragmentArgs(videoModel, isFromGroup, workoutId, videoDetailModel)
        }
    }
}
