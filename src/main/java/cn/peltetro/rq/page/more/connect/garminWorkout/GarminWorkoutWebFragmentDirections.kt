/*
 * Builds the NavDirections for the one action from the web screen to the finish screen, carrying
 * isSuccess as a Boolean through the companion factory.
 */
package cn.peltetro.rq.page.more.connect.garminWorkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

public class GarminWorkoutWebFragmentDirections private constructor() {
  public companion object {
    public fun actionToGarminWorkoutFinishFragment(isSuccess: Boolean = false): NavDirections =
        ActionGarminWorkoutWebFragmentToGarminWorkoutFinishFragment(isSuccess)

    /**
     * Being a data class, two instances with the same flag are equal.
     */
    private data class ActionGarminWorkoutWebFragmentToGarminWorkoutFinishFragment(
      public val isSuccess: Boolean = false,
    ) : NavDirections {
      public override val actionId: Int =
          R.id.action_garminWorkoutWebFragment_to_garminWorkoutFinishFragment

      public override val arguments: Bundle
        get() {
          val result = Bundle()
          // This key must match the "isSuccess" that GarminWorkoutFinishFragment reads.
          result.putBoolean("isSuccess", this.isSuccess)
          return result
        }
    }
  }
}
