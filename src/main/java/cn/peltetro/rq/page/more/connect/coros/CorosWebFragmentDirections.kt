/*
 * Builds the action that goes from the Coros web screen back to the connect screen, carrying the
 * isGoCoros flag that ConnectFragmentArgs reads from the same key.
 */
package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class CorosWebFragmentDirections private constructor() {
    private data class ActionCorosWebFragmentToConnectFragment(
            val isGoCoros: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_corosWebFragment_to_connectFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, so fromBundle finds the key even when it is false.
                result.putBoolean("isGoCoros", this.isGoCoros)
                return result
            }
    }

    companion object {
        fun actionCorosWebFragmentToConnectFragment(isGoCoros: Boolean = false): NavDirections =
                ActionCorosWebFragmentToConnectFragment(isGoCoros)
    }
}
