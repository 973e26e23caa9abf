/*
 * Shows the Garmin connection web page from the url navigation argument in the inherited
 * ConnectWebFragment and checks each reported URL change. When a URL contains the success path, it
 * moves to the finish screen with isSuccess set to true.
 */
package cn.peltetro.rq.page.more.connect.garminWorkout

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.navigateIfActionExists
import garmin.GarminWorkoutWebFragmentArgs
import cn.peltetro.rq.page.more.connect.ConnectWebFragment
import com.peltetro.peltetro.R

class GarminWorkoutWebFragment : ConnectWebFragment() {
    val args: GarminWorkoutWebFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(R.string.connect_garmin)

        // url is set before the two inherited calls that follow.
        url = args.url
        readUrlArgument()
        loadUrl()
    }

    override fun onUrlChanged(url: String?) {
        // The web flow ends on the success page
        if (url?.contains("garmin/training-success") == true) {
            this.findNavController().navigateIfActionExists(
                GarminWorkoutWebFragmentDirections.actionToGarminWorkoutFinishFragment(isSuccess = true)
            )
        }
    }
}
