/*
 * Builds the navigation directions the analysis screen uses to reach three destinations. Callers
 * use only the companion factory functions. Two of them wrap private data classes, which rebuild
 * their action id and argument Bundle from their fields each time they are read. The third returns
 * an action with an id and no arguments.
 */
package cn.peltetro.rq.page.analysis

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import com.peltetro.peltetro.R

class AnalysisActions {
    /**
     * Every field defaults, so a bare call passes false, false and a null coupon code under the
     * three bundle keys.
     */
    private data class ToMoreFragmentAction(
        val isEnterRace: Boolean = false,
        val isGoToCoupon: Boolean = false,
        val couponCode: String? = null
    ): NavDirections {
        override val actionId: Int
            get() = R.id.action_analysisFragment_to_moreFragment

        /**
         * A null couponCode is still put into the bundle, as a null value under its key.
         */
        override val arguments: Bundle
            get() = bundleOf(
                "isEnterRace" to isEnterRace,
                "isGoToCoupon" to isGoToCoupon,
                "couponCode" to couponCode
            )

        override fun toString(): String =
            "ActionAnalysisFragmentToMoreFragment(isEnterRace=$isEnterRace, isGoToCoupon=$isGoToCoupon, couponCode=$couponCode)"
    }
    /**
     * Because models is an Array, the generated equals and hashCode compare the array reference,
     * not its elements.
     */
    private data class ToRunlevelHistoryLandscapeAction(
        val models: Array<RunlevelHistoryModel>? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_analysisFragment_to_runlevelHistoryLandscapeFragment

        override val arguments: Bundle
            get() = bundleOf(
                "models" to models
            )

        /**
         * contentToString lists the elements, or prints "null" when models is null.
         */
        override fun toString(): String =
            "ActionAnalysisFragmentToRunlevelHistoryLandscapeFragment(models=${models.contentToString()})"
    }

    companion object {
        fun toMoreFragment(
            isEnterRace: Boolean = false,
            isGoToCoupon: Boolean = false,
            couponCode: String? = null
        ): NavDirections {
            return ToMoreFragmentAction(isEnterRace, isGoToCoupon, couponCode)
        }
        /**
         * Null is accepted and is passed on as a null "models" argument.
         */
        fun toRunlevelHistoryLandscape(models: Array<RunlevelHistoryModel>?): NavDirections {
            return ToRunlevelHistoryLandscapeAction(models)
        }
        fun toUpgradeIntro(): NavDirections = ActionOnlyNavDirections(R.id.action_analysisFragment_to_upgradeIntroFragment)
    }
}
