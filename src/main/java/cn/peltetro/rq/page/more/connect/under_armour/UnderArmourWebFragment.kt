/*
 * Runs the Under Armour connection inside the shared web screen and watches each URL the page
 * moves to. A URL that marks success or failure opens the finish screen with the matching
 * "isSuccess" flag.
 */
package cn.peltetro.rq.page.more.connect.under_armour

import android.os.Bundle
import android.view.View
import cn.peltetro.rq.page.more.connect.ConnectWebFragment
import com.peltetro.peltetro.R

class UnderArmourWebFragment : ConnectWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(R.string.connect_under_armour)
    }

    override fun onUrlChanged(url: String?) {
        // A null URL gives false for both flags, so it is ignored.
        val isSuccess = url?.contains("underarmour/success") == true
        val isFail = url?.contains("underarmour/failed") == true

        // Success is checked first, so a URL that holds both markers counts as success. With no
        // else branch, any other URL leaves this screen as it is.
        when {
            isSuccess -> {
                val fragment = UnderArmourFinishFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isSuccess", true)
                    }
                }
                replaceFragment(fragment)
            }
            isFail -> {
                val fragment = UnderArmourFinishFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isSuccess", false)
                    }
                }
                replaceFragment(fragment)
            }
        }
    }
}
