/*
 * Collects every navigation action that starts from the More screen. Two actions carry an
 * argument: the connect screen takes a Boolean flag and the redemption screen takes an optional
 * coupon code. Each of those is wrapped in a private data class that puts its single value into a
 * fresh Bundle whenever arguments is read. The remaining actions need no data and use
 * ActionOnlyNavDirections with just the action id. Callers pass the returned NavDirections to a
 * NavController.
 */
package cn.peltetro.rq.page.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class MoreFragmentDirections private constructor() {
    /**
     * The flag defaults to false and is always written to the Bundle, so the destination never
     * sees it missing.
     */
    private data class ConnectAction(
        val isGoCoros: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_connectFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isGoCoros", this.isGoCoros)
                return result
            }

        override fun toString(): String =
            "ActionMoreFragmentToConnectFragment(isGoCoros=" + isGoCoros + ")"
    }

    /**
     * A null coupon code is still stored under "couponCode" as a null string. The key therefore
     * exists even when no code was given.
     */
    private data class RedemptionAction(
        val couponCode: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_redemptionFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("couponCode", this.couponCode)
                return result
            }

        override fun toString(): String =
            "ActionMoreFragmentToRedemptionFragment(couponCode=" + couponCode + ")"
    }

    companion object {
        /**
         * Calling toConnectFragment() with no argument is the same as passing false.
         */
        fun toConnectFragment(isGoCoros: Boolean = false): NavDirections = ConnectAction(isGoCoros)

        fun toRedemptionFragment(couponCode: String? = null): NavDirections =
            RedemptionAction(couponCode)

        /**
         * These argument-free actions differ only in the action id they wrap.
         */
        fun toDownloadedVideosFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_downloadedVideosFragment)

        fun toPersonalBestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_personalBestFragment)

        fun toSyncWorkoutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_syncWorkoutFragment)

        fun toMyShoesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_myShoesFragment)

        fun toInviteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_inviteFragment)

        fun toAccountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_accountFragment)

        fun toPaceZoneFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_paceZoneFragment)

        fun toUpgradeIntroFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_upgradeIntroFragment)

        fun toPowerZoneFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_powerZoneFragment)
    }
}
