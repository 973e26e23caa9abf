/*
 * Builds argument-free navigation directions from the profile screen to the location, avatar frame
 * and time zone screens. Each call wraps one action id in an ActionOnlyNavDirections.
 */
package cn.peltetro.rq.page.more.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class ProfileFragmentDirections {
    companion object {
        fun locationAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_locationFragment)

        fun avatarFrameAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_avatarFrameFragment)

        fun timeZoneAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_timeZoneFragment)
    }
}
