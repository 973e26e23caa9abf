/*
 * Holds the single, argument-free navigation action from the workout-sync screen to the Garmin
 * workout screen.
 */
package cn.peltetro.rq.page.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class SyncWorkoutFragmentDirections private constructor() {
    companion object {
        fun toGarminWorkoutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syncWorkoutFragment_to_garminWorkoutFragment)
    }
}
