/*
 * Supplies the argument-free navigation action from the upgrade intro screen to the subscription
 * screen.
 */
package cn.peltetro.rq.page.more.upgrade

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class UpgradeIntroFragmentDirections {
  companion object {
    fun toSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_upgradeIntroFragment_to_subscriptionFragment)
  }
}
