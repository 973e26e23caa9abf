/*
 * Shows the final screen of the Under Armour connection flow, filling the shared detail layout
 * from the "isSuccess" flag that the web step puts in the arguments. The back button is hidden, so
 * this screen is left only through the action button.
 */
package cn.peltetro.rq.page.more.connect.under_armour

import android.os.Bundle
import android.view.View
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import cn.peltetro.rq.page.more.connect.ConnectFragment
import com.peltetro.peltetro.R
import event.ConnectReloadEvent
import app.ext.logTag
import org.greenrobot.eventbus.EventBus

class UnderArmourFinishFragment : ConnectDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.visibility = View.GONE
        binding.imageView.setImageResource(R.drawable.connect_under_armour)
        binding.actionButton.text = getString(R.string.finish)

        // Without an "isSuccess" argument the method returns here, so the title, the content and
        // the click listener are never set.
        val isSuccess = arguments?.getBoolean("isSuccess") ?: return

        if(isSuccess) {
            binding.titleTextView.text = getString(R.string.connected_with_under_armour)
            binding.contentTextView.text = getString(R.string.under_armour_connect_success_note)
        } else {
            binding.titleTextView.text = getString(R.string.connect_under_armour_fail)
            binding.contentTextView.text = getString(R.string.under_armour_connect_fail_note)
        }

        binding.actionButton.setOnClickListener {
            // The reload event is posted before the back stack is popped.
            EventBus.getDefault().post(ConnectReloadEvent())
            // Return to the connections list
            this.activity?.supportFragmentManager?.popBackStack(logTag(ConnectFragment()), 0)
        }
    }
}
