package cn.peltetro.rq.page.more.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * Actions from the account screen; neither carries arguments.
 */
class AccountFragmentDirections private constructor() {
    companion object {
        // The third-party login row opens the list of linked login providers.
        fun actionThirdPartyLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_thirdPartyLoginListFragment)

        // The basic-member row's upgrade button opens the premium introduction.
        fun actionLogoutClick(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_upgradeIntroFragment)
    }
}
