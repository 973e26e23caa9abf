/*
 * Builds the navigation action from the Strava intro screen to the finish screen. It carries one
 * boolean, isSuccess, in a Bundle under that key, and the finish screen uses it to choose its
 * text.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * @property ActionStravaFragmentToStravaFinishFragment fromStravaFragment to
 * stravaFinishFragment
 */
class StravaFragmentDirections private constructor() {
  private data class ActionStravaFragmentToStravaFinishFragment(
    val isSuccess: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_stravaFragment_to_stravaFinishFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A fresh Bundle is built each time arguments is read.
        result.putBoolean("isSuccess", isSuccess)
        return result
      }
  }

  companion object {
    /**
     * With no argument isSuccess is false. StravaFragment always passes true.
     */
    public fun toStravaFinishFragment(isSuccess: Boolean = false): NavDirections =
        ActionStravaFragmentToStravaFinishFragment(isSuccess)
  }
}
