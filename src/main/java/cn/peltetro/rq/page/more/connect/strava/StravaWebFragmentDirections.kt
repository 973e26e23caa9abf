/*
 * Builds the navigation action from the Strava web screen to the finish screen. It carries the
 * boolean isSuccess in a Bundle under that key, which the finish screen reads to show either the
 * connected or the failed text.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * @property ActionStravaWebFragmentToStravaFinishFragment fromStravaWebFragment to
 * stravaFinishFragment
 */
class StravaWebFragmentDirections private constructor() {
  private data class ActionStravaWebFragmentToStravaFinishFragment(
    val isSuccess: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_stravaWebFragment_to_stravaFinishFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments creates a new Bundle holding only this flag.
        result.putBoolean("isSuccess", isSuccess)
        return result
      }
  }

  companion object {
    /**
     * Defaults to false if no argument is given. StravaWebFragment passes the value explicitly in
     * both branches.
     */
    public fun toStravaFinishFragment(isSuccess: Boolean = false): NavDirections =
        ActionStravaWebFragmentToStravaFinishFragment(isSuccess)
  }
}
