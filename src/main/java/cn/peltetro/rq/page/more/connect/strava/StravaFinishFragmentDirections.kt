/*
 * Builds the navigation action from the Strava finish screen to the connect screen. It carries a
 * single boolean, isGoCoros, packed into a Bundle under that same key.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * @property ActionStravaFinishFragmentToConnectFragment fromStravaFinishFragment to connectFragment
 */
class StravaFinishFragmentDirections private constructor() {
  private data class ActionStravaFinishFragmentToConnectFragment(
    val isGoCoros: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_stravaFinishFragment_to_connectFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so each caller gets its own instance.
        val result = Bundle()
        result.putBoolean("isGoCoros", isGoCoros)
        return result
      }
  }

  companion object {
    /**
     * The constructor is private, so this factory is the only way to get the action. Calling it
     * with no argument gives isGoCoros = false.
     */
    public fun toConnectFragment(isGoCoros: Boolean = false): NavDirections =
        ActionStravaFinishFragmentToConnectFragment(isGoCoros)
  }
}
