/*
 * Shows the last screen of the Strava connect flow, reusing the ConnectDetailFragment layout. The
 * isSuccess navigation argument chooses the title and note, and the back button is hidden. The
 * only button posts a ConnectReloadEvent and then goes to the connect screen, so subscribers can
 * refresh before the user lands there.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.navigateIfActionExists
import app.fragment.args2.StravaFinishFragmentArgs
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import com.peltetro.peltetro.R
import event.ConnectReloadEvent
import org.greenrobot.eventbus.EventBus

class StravaFinishFragment : ConnectDetailFragment() {

    /**
     * Read lazily from the navigation arguments; isSuccess is its only field read here.
     */
    val args: StravaFinishFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.visibility = View.GONE
        binding.imageView.setImageResource(R.drawable.connect_strava)
        binding.actionButton.text = getString(R.string.finish)

        if (args.isSuccess) {
            binding.titleTextView.text = getString(R.string.connected_with_strava)
            binding.contentTextView.text = getString(R.string.strava_connect_success_note)
        } else {
            binding.titleTextView.text = getString(R.string.connect_strava_fail)
            binding.contentTextView.text = getString(R.string.strava_connect_fail_note)
        }

        binding.actionButton.setOnClickListener {
            // Posted before navigating, so the reload request is already sent when the connect
            // screen opens. toConnectFragment is called with no argument, so isGoCoros is false.
            EventBus.getDefault().post(ConnectReloadEvent())
            val action = StravaFinishFragmentDirections.toConnectFragment()
            findNavController().navigateIfActionExists(action)
        }
    }
}
