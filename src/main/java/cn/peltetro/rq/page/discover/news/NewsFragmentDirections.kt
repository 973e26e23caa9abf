/*
 * Builds typed NavDirections for the two navigation actions that leave the more-news screen: one
 * to a video detail screen and one to a video filter screen. Callers use the companion factories,
 * which wrap the arguments in private data classes. Each class reports its action ID and packs its
 * fields into a Bundle under fixed keys that the destination reads back.
 */
package cn.peltetro.rq.page.discover.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.peltetro.peltetro.R
import java.io.Serializable

class NewsFragmentDirections private constructor() {
  private data class ActionMoreNewsFragmentToVideoDetailFragment(
    public val videoModel: NewsHorizontalModel? = null,
    public val isFromGroup: Boolean = false,
    public val workoutId: Int = 0,
    public val videoDetailModel: VideoDetailModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_moreNewsFragment_to_videoDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage type is decided at runtime from the model's class: Parcelable is preferred,
        // and Serializable is the fallback. If the class is neither, the videoModel key is left
        // out of the bundle. A null model is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
          result.putParcelable("videoModel", this.videoModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
          result.putSerializable("videoModel", this.videoModel as Serializable?)
        }
        // Primitive arguments are always written, so the defaults reach the destination; calling
        // actionToVideoDetailFragment() with no arguments yields isFromGroup false and workoutId
        // 0.
        result.putBoolean("isFromGroup", this.isFromGroup)
        result.putInt("workoutId", this.workoutId)
        if (Parcelable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
          result.putParcelable("videoDetailModel", this.videoDetailModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
          result.putSerializable("videoDetailModel", this.videoDetailModel as Serializable?)
        }
        return result
      }
  }

  private data class ActionMoreNewsFragmentToVideoFilterFragment(
    public val selectedIndex: Int = 0,
    public val categories: Array<String>? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_moreNewsFragment_to_videoFilterFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedIndex", this.selectedIndex)
        // A null categories array is stored as a null entry under the key.
        result.putStringArray("categories", this.categories)
        return result
      }
  }

  public companion object {
    public fun actionToVideoDetailFragment(
      videoModel: NewsHorizontalModel? = null,
      isFromGroup: Boolean = false,
      workoutId: Int = 0,
      videoDetailModel: VideoDetailModel? = null
    ): NavDirections = ActionMoreNewsFragmentToVideoDetailFragment(videoModel, isFromGroup, workoutId,
        videoDetailModel)

    public fun actionToVideoFilterFragment(selectedIndex: Int = 0, categories: Array<String>? = null):
        NavDirections = ActionMoreNewsFragmentToVideoFilterFragment(selectedIndex, categories)
  }
}
