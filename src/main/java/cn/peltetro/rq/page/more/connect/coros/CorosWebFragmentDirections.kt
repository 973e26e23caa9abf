package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import b3.j_2
import com.peltetro.peltetro.R

class CorosWebFragmentDirections private constructor() {
    private data class ActionCorosWebFragmentToConnectFragment(
            val isGoCoros: Boolean = false
    ) : j_2 {
        private val actionId = R.id.action_corosWebFragment_to_connectFragment

        override fun b(): Bundle {
            val result = Bundle()
            // The flag is always written, so fromBundle reads the stored value. It defaults to
            // false, the same as a missing key.
            result.putBoolean("isGoCoros", this.isGoCoros)
            return result
        }

        override fun c(): Int = actionId
    }

    companion object {
        fun actionCorosWebFragmentToConnectFragment(isGoCoros: Boolean = false): j_2 =
                ActionCorosWebFragmentToConnectFragment(isGoCoros)
    }
}
