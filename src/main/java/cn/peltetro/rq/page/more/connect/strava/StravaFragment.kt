/*
 * Shows the Strava intro screen and starts the connect flow by opening the connect URL outside the
 * app, with UnitFormatter appending the user and token. On each resume it asks ConnectViewModel to
 * reload connections. The observed result goes to the finish screen with success only when it is
 * true and a nonzero STRAVA_ID is stored in preferences.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ext.navigateIfActionExists
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
import com.peltetro.peltetro.R

class StravaFragment : ConnectDetailFragment() {

    /**
     * Scoped to this fragment, so the LiveData observed below belongs to this screen's own view
     * model.
     */
    val viewModel: ConnectViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = getString(R.string.strava)
        binding.imageView.setImageResource(R.drawable.connect_strava)

        binding.contentTextView.text = getString(R.string.strava_upload_note)
        binding.actionButton.text = getString(R.string.connect_strava)

        binding.actionButton.setOnClickListener {
            // ACTION_VIEW hands the URL to another app, which pauses this fragment, so onResume
            // runs again when the user returns.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(UnitFormatter.appendUserAndToken("https://www.fitness.example/strava/connect"))
            )

            startActivity(intent)
        }

        observeConnectResult()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first, so the observer sees a fresh result after the
        // user comes back from the browser.
        viewModel.loadConnected()
    }

    private fun observeConnectResult() {
        viewModel.getConnectsResult().observe(viewLifecycleOwner) { isSuccess ->

            if (isSuccess && PrefHelper.getInt("STRAVA_ID", 0) != 0) {
                val action = StravaFragmentDirections.toStravaFinishFragment(true)
                findNavController().navigateIfActionExists(action)
            }

            // Loading is dismissed on every result, whether or not navigation happens.
            dismissLoading()
        }
    }
}
