/*
 * Shows the result screen after a Garmin web authorization, choosing its title and note from the
 * isSuccess navigation argument. Pressing the finish button posts a ConnectReloadEvent on the
 * default EventBus and then navigates through GarminFinishFragmentDirections, so listeners are
 * told to reload before this screen is left.
 */
package cn.peltetro.rq.page.more.connect.garmin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.navigateIfActionExists
import app.fragment.args.GarminFinishFragmentArgs
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import com.peltetro.peltetro.R
import event.ConnectReloadEvent
import org.greenrobot.eventbus.EventBus

class GarminFinishFragment : ConnectDetailFragment() {
    private val args: GarminFinishFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the inherited back button; the action button is relabelled as finish for both
        // outcomes.
        binding.backButton.visibility = View.GONE
        binding.imageView.setImageResource(R.drawable.connect_garmin)
        binding.actionButton.text = getString(R.string.finish)
        // isSuccess is a non-null Boolean, so these two branches cover every case.
        when (args.isSuccess) {
            true -> {
                binding.titleTextView.text = getString(R.string.connected_with_garmin)
                binding.contentTextView.text = getString(R.string.garmin_connect_success_note)
            }

            false -> {
                binding.titleTextView.text = getString(R.string.connect_garmin_fail)
                binding.contentTextView.text = getString(R.string.garmin_connect_fail_note)
            }
        }
        binding.actionButton.setOnClickListener { onDoneClicked(it) }
    }

    private fun onDoneClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        // The event is posted before navigating. create() is called with its default, so isGoCoros
        // is false.
        EventBus.getDefault().post(ConnectReloadEvent())
        findNavController().navigateIfActionExists(
            GarminFinishFragmentDirections.create()
        )
    }
}
