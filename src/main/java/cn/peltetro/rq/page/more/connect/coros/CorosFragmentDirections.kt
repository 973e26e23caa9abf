/*
 * Builds the navigation action from the Coros detail screen to its web screen. Each read of
 * arguments returns a new Bundle holding the optional url under the "url" key.
 */
package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

class CorosFragmentDirections private constructor() {
    private data class ActionCorosFragmentToCorosWebFragment(
            val url: String? = null)
            : NavDirections {
        override val actionId: Int = R.id.action_corosFragment_to_corosWebFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null url is stored under the key as a null string.
                result.putString("url", this.url)
                return result
            }
    }

    companion object {
        fun actionCorosFragmentToCorosWebFragment(url: String? = null): NavDirections =
                ActionCorosFragmentToCorosWebFragment(url)
    }
}
