/*
 * Shows the Under Armour intro screen on the shared connect-detail layout, and its action button
 * moves on to the web step.
 */
package cn.peltetro.rq.page.more.connect.under_armour

import android.os.Bundle
import android.view.View
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import com.peltetro.peltetro.R

class UnderArmourFragment : ConnectDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = getString(R.string.under_armour)
        binding.imageView.setImageResource(R.drawable.connect_under_armour)
        binding.contentTextView.text = getString(R.string.under_armour_upload_note)
        binding.actionButton.text = getString(R.string.connect_under_armour)

        binding.actionButton.setOnClickListener {
            // Each tap builds a new web fragment whose "url" argument is the connect page.
            // replaceFragment shows it in place of this screen, and the web fragment then watches
            // the page's URL changes.
            replaceFragment(
                UnderArmourWebFragment().apply {
                    arguments =
                        Bundle().apply {
                            putString("url", "https://www.service.example/underarmour/connect")
                        }
                })
        }
    }
}
