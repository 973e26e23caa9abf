package cn.peltetro.rq.page.more.connect.coros

import android.os.Bundle
import b3.j_2
import com.peltetro.peltetro.R

class CorosFragmentDirections private constructor() {
    private data class ActionCorosFragmentToCorosWebFragment(
            val url: String? = null)
            : j_2 {
        private val actionId = R.id.action_corosFragment_to_corosWebFragment

        override fun b(): Bundle {
            val result = Bundle()
            // Stored under "url", the key readUrlArgument reads. A null url makes the web fragment
            // load nothing.
            result.putString("url", this.url)
            return result
        }

        override fun c(): Int = actionId
    }

    companion object {
        fun actionCorosFragmentToCorosWebFragment(url: String? = null): j_2 =
                ActionCorosFragmentToCorosWebFragment(url)
    }
}
