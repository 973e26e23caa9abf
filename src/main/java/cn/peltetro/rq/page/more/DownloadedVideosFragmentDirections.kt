/*
 * Builds the navigation request that leads from the downloaded-videos screen to the video detail
 * screen, carrying up to four optional values. Callers get it only through the companion's
 * toVideoDetailFragment, because both the outer class and its constructor are private to this
 * file's use. That method returns a private data class implementing NavDirections. The navigation
 * library then reads its actionId and builds the destination's arguments from its Bundle getter.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.peltetro.peltetro.R
import java.io.Serializable

class DownloadedVideosFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal fields compare equal. A new Bundle is built on
     * every read of arguments.
     */
    private data class VideoDetailAction(
        val videoModel: NewsHorizontalModel? = null,
        val isFromGroup: Boolean = false,
        val workoutId: Int = 0,
        val videoDetailModel: VideoDetailModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_downloadedVideosFragment_to_videoDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime and picks Parcelable first. If the model type is
                // neither Parcelable nor Serializable, the "videoModel" key is left out entirely.
                // When a branch does match, a null model is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
                    result.putParcelable("videoModel", this.videoModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsHorizontalModel::class.java))
                {
                    result.putSerializable("videoModel", this.videoModel as Serializable?)
                }

                // These two are written unconditionally, so the receiver always finds them. With
                // the defaults it finds false and 0.
                result.putBoolean("isFromGroup", this.isFromGroup)
                result.putInt("workoutId", this.workoutId)
                // Same runtime choice as for videoModel. Parcelable wins if both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    result.putParcelable("videoDetailModel", this.videoDetailModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    result.putSerializable("videoDetailModel", this.videoDetailModel as Serializable?)
                }

                return result
            }

        override fun toString(): String =
            "ActionDownloadedVideosFragmentToVideoDetailFragment(videoModel=" + videoModel +
                ", isFromGroup=" + isFromGroup + ", workoutId=" + workoutId +
                ", videoDetailModel=" + videoDetailModel + ")"
    }

    companion object {
        /**
         * Every parameter has a default, so calling it with no arguments yields no models,
         * isFromGroup false and workoutId 0.
         */
        fun toVideoDetailFragment(
            videoModel: NewsHorizontalModel? = null,
            isFromGroup: Boolean = false,
            workoutId: Int = 0,
            videoDetailModel: VideoDetailModel? = null
        ): NavDirections =
            VideoDetailAction(videoModel, isFromGroup, workoutId, videoDetailModel)
    }
}
