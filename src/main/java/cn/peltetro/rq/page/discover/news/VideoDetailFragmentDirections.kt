/*
 * Builds the typed navigation action from the video detail screen to the video-playing activity,
 * with an optional video ID as its only argument.
 */
package cn.peltetro.rq.page.discover.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class VideoDetailFragmentDirections private constructor() {
  private data class ActionVideoDetailFragmentToYoutubeActivity(
    public val youtubeId: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_videoDetailFragment_to_youtubeActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null ID is still put under the youtubeId key.
        result.putString("youtubeId", this.youtubeId)
        return result
      }
  }

  public companion object {
    public fun actionToYoutubeActivity(youtubeId: String? = null): NavDirections =
        ActionVideoDetailFragmentToYoutubeActivity(youtubeId)
  }
}
