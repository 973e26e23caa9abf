/*
 * Supplies the launcher's navigation action to the login top destination as argument-free
 * NavDirections built from the action id.
 */
package cn.peltetro.rq.page

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class LauncherNavigation {
    companion object LauncherActions {
        fun getLoginTopAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_launcherFragment_to_loginTopFragment)
        }
    }
}
