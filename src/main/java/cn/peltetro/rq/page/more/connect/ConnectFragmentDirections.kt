/*
 * Builds the connect screen's navigation actions to the Strava, Garmin, Coros and Garmin workout
 * screens. Each factory wraps a single action id in ActionOnlyNavDirections, so the destination
 * gets an empty argument bundle.
 */
package cn.peltetro.rq.page.more.connect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * The constructor is private, so callers use only the companion factories.
 */
class ConnectFragmentDirections private constructor() {
    companion object {
        fun actionConnectFragmentToStravaFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectFragment_to_stravaFragment)

        fun actionConnectFragmentToGarminFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectFragment_to_garminFragment)

        fun actionConnectFragmentToCorosFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_connectFragment_to_corosFragment)

        fun actionConnectFragmentToGarminWorkoutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_connectFragment_to_garminWorkoutFragment)

    }
}
