/*
 * Builds the navigation action from the Garmin web screen to the finish screen, carrying the
 * isSuccess flag that GarminFinishFragment reads through its navArgs. Unlike the finish
 * directions, create has no default here, so each caller must state the outcome.
 */
package cn.peltetro.rq.page.more.connect.garmin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class GarminWebFragmentDirections private constructor() {
    companion object {
        fun create(isSuccess: Boolean): NavDirections = ActionGarminWebFragmentToGarminFinishFragment(isSuccess)
    }

    private class ActionGarminWebFragmentToGarminFinishFragment(private val isSuccess: Boolean = false) :
        NavDirections {
        override val actionId: Int =
            R.id.action_garminWebFragment_to_garminFinishFragment

        /**
         * Builds a new Bundle on each read, with the flag under "isSuccess", the key the finish
         * screen's arguments must use.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isSuccess", isSuccess)
                return result
            }

        /**
         * Equality and hashCode depend only on the flag, with hashCode 1 for true and 0 for false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGarminWebFragmentToGarminFinishFragment) return false
            if (isSuccess != other.isSuccess) return false
            return true
        }

        override fun hashCode(): Int {
            val result = if (isSuccess) 1 else 0
            return result
        }

        override fun toString(): String =
            "ActionGarminWebFragmentToGarminFinishFragment(isSuccess=$isSuccess)"
    }
}
