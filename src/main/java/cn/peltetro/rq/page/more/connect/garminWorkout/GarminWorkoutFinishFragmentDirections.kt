/*
 * Builds the NavDirections for the one action from the finish screen to the connect screen,
 * carrying isGoCoros as a Boolean; callers go through the companion factory since the constructor
 * is private.
 */
package cn.peltetro.rq.page.more.connect.garminWorkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

public class GarminWorkoutFinishFragmentDirections private constructor() {
  public companion object {
    public fun actionToConnectFragment(isGoCoros: Boolean = false): NavDirections =
        ActionGarminWorkoutFinishFragmentToConnectFragment(isGoCoros)

    private data class ActionGarminWorkoutFinishFragmentToConnectFragment(
      public val isGoCoros: Boolean = false,
    ) : NavDirections {
      public override val actionId: Int =
          R.id.action_garminWorkoutFinishFragment_to_connectFragment

      // A new Bundle is built on every read.
      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("isGoCoros", this.isGoCoros)
          return result
        }
    }
  }
}
