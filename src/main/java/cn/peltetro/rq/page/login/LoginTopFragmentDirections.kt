package cn.peltetro.rq.page.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

/**
 * Instances come only from the companion factory, which hands them out as NavDirections so the concrete
 * action type stays private.
 */
class LoginTopFragmentDirections private constructor() {
    private data class ActionLoginTopFragmentToRegisterProfileFragment(
        val name: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginTopFragment_to_registerProfileFragment

        // Navigation arguments
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null name is still stored under the "name" key.
                result.putString("name", this.name)
                return result
            }
    }

    companion object {
        fun actionLoginTopFragmentToRegisterProfileFragment(name: String?): NavDirections =
            ActionLoginTopFragmentToRegisterProfileFragment(name)
    }
}
