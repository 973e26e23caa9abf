package cn.peltetro.rq.page

import b3.a_2
import b3.j_2
import com.peltetro.peltetro.R

class LauncherNavigation {
    companion object LauncherActions {
        /**
         * Wraps the launcher-to-login-top action id for the navigation call.
         */
        fun getLoginTopAction(): j_2 {
            return a_2(R.id.action_launcherFragment_to_loginTopFragment)
        }
    }
}
