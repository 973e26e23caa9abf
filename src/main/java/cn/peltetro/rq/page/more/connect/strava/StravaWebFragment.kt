/*
 * Hosts the Strava connect page inside ConnectWebFragment and ends the flow based on the URLs
 * reported to onUrlChanged. A URL containing strava/success or strava/failed goes to the finish
 * screen with the matching flag. Any other URL is only logged.
 */
package cn.peltetro.rq.page.more.connect.strava

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.fragment.args2.StravaWebFragmentArgs
import cn.peltetro.rq.page.more.connect.ConnectWebFragment
import com.peltetro.peltetro.R

class StravaWebFragment : ConnectWebFragment() {
    val args: StravaWebFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.titleTextView.text = getString(R.string.connect_strava)

        // Assigned first, so the two inherited calls that follow run after url holds the
        // navigation argument.
        url = args.url
        readUrlArgument()
        loadUrl()
    }

    override fun onUrlChanged(url: String?) {
        Log.d(logTag(), "handleOnPageStarted url: " + url)

        // Matched by substring, so ".../strava/success?code=1" counts as success. A null url
        // matches neither check and nothing happens.
        val isSuccess = url?.contains("strava/success") == true
        val isFailed = url?.contains("strava/failed") == true
        // Success is checked first, so a URL containing both paths goes to the success screen.
        if (isSuccess) {
            val action = StravaWebFragmentDirections.toStravaFinishFragment(true)
            findNavController().navigateIfActionExists(action)
        } else if (isFailed) {
            val action = StravaWebFragmentDirections.toStravaFinishFragment(false)
            findNavController().navigateIfActionExists(action)
        }
    }
}
