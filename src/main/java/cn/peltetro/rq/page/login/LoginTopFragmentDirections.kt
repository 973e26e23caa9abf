package cn.peltetro.rq.page.login

import android.os.Bundle
import b3.j_2
import com.peltetro.peltetro.R

/**
 * Instances come only from the companion factory, which hands them out as j_2 so the concrete
 * action type stays private.
 */
class LoginTopFragmentDirections private constructor() {
    private data class ActionLoginTopFragmentToRegisterProfileFragment(
        val name: String?
    ) : j_2 {
        private val actionId: Int = R.id.action_loginTopFragment_to_registerProfileFragment

        // Navigation arguments
        override fun b(): Bundle {
            val result = Bundle()
            // A null name is still stored under the "name" key.
            result.putString("name", this.name)
            return result
        }

        // Navigation action id
        override fun c(): Int = actionId
    }

    companion object {
        fun actionLoginTopFragmentToRegisterProfileFragment(name: String?): j_2 =
            ActionLoginTopFragmentToRegisterProfileFragment(name)
    }
}
