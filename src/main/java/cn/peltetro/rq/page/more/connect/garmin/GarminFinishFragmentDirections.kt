/*
 * Builds the navigation action from the Garmin finish screen to the connect screen, carrying one
 * isGoCoros flag. The private constructor leaves the companion create as the only way to get an
 * instance, and create returns the private action class typed as a plain NavDirections.
 */
package cn.peltetro.rq.page.more.connect.garmin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class GarminFinishFragmentDirections private constructor() {
    companion object {
        fun create(
            isGoCoros: Boolean = false
        ): NavDirections = ActionGarminFinishFragmentToConnectFragment(isGoCoros)
    }

    private class ActionGarminFinishFragmentToConnectFragment(
        private val isGoCoros: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_garminFinishFragment_to_connectFragment

        /**
         * Builds a new Bundle on each read and stores the flag under the key "isGoCoros", which
         * has to match the destination's argument name.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isGoCoros", isGoCoros)
                return result
            }

        /**
         * Two actions are equal when their flags match. hashCode gives 1 for true and 0 for false,
         * so equal objects share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGarminFinishFragmentToConnectFragment) return false
            if (isGoCoros != other.isGoCoros) return false
            return true
        }

        override fun hashCode(): Int {
            val result = if (isGoCoros) 1 else 0
            return result
        }

        override fun toString(): String =
            "ActionGarminFinishFragmentToConnectFragment(isGoCoros=$isGoCoros)"
    }
}
