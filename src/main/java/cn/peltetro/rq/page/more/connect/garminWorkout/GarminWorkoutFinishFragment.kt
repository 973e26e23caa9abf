/*
 * Shows the closing screen of the Garmin workout connection on the inherited ConnectDetailFragment
 * layout, with the back button hidden and a finish button. A true isSuccess argument, as
 * GarminWorkoutWebFragment sends, swaps in the success title and note. Finish posts
 * ConnectReloadEvent, then returns to the connect screen.
 */
package cn.peltetro.rq.page.more.connect.garminWorkout

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import event.ConnectReloadEvent
import app.ext.navigateIfActionExists
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import com.peltetro.peltetro.R
import org.greenrobot.eventbus.EventBus

class GarminWorkoutFinishFragment : ConnectDetailFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.visibility = View.GONE
        binding.imageView.setImageResource(R.drawable.connect_garmin)
        binding.actionButton.text = getString(R.string.finish)

        // Without the argument the button gets no click handler
        arguments?.getBoolean("isSuccess")?.also {
            if (it) {
                binding.titleTextView.text = getString(R.string.connected_with_garmin)
                binding.contentTextView.text = getString(R.string.garmin_workout_connect_success_note)
            }
        } ?: return

        binding.actionButton.setOnClickListener {
            on_done_click()
        }
    }

    private fun on_done_click() {
        // Post the event on the shared event bus
        EventBus.getDefault().post(ConnectReloadEvent())
        this.findNavController().navigateIfActionExists(GarminWorkoutFinishFragmentDirections.actionToConnectFragment())
    }


}
