/*
 * Builds navigation directions for two actions of a navigation graph. One carries a coupon flag,
 * an optional coupon code and a race flag; the other carries no arguments. Callers use the
 * companion factory functions, since the data class implementing the first action is private.
 */
package cn.peltetro.rq.page.me

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class NotificationFragmentDirections {

    private data class ActionMeFragmentToMoreFragment(
        val isGoToCoupon: Boolean = false,
        val couponCode: String? = null,
        val isEnterRace: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_meFragment_to_moreFragment

        /**
         * A fresh Bundle is built on every read. The key strings are what the destination reads
         * its arguments by.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putBoolean("isGoToCoupon", isGoToCoupon)
                    putString("couponCode", couponCode)
                    putBoolean("isEnterRace", isEnterRace)
                }
            }
    }

    companion object ActionFactory {
        fun actionToMoreFragment(
            isGoToCoupon: Boolean = false,
            couponCode: String? = null,
            isEnterRace: Boolean = false
        ): NavDirections = ActionMeFragmentToMoreFragment(isGoToCoupon, couponCode, isEnterRace)

        /**
         * With no arguments, only the action id is needed.
         */
        fun actionToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_meFragment_to_profileFragment)
    }
}
