/*
 * Holds the single, argument-free navigation action from the running settings screen to the
 * permission screen.
 */
package cn.peltetro.rq.page.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class RunningSettingFragmentDirections private constructor() {
    companion object {
        fun toPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_runningSettingFragment_to_permissionFragment)
    }
}
