/*
 * Loads the Garmin authorization page in the shared web fragment and watches URL changes for a
 * result. The url argument is copied into the base class field before readUrlArgument and loadUrl
 * are called. A URL containing "garmin/success" or "garmin/failed" leads to the finish screen with
 * the matching isSuccess flag.
 */
package cn.peltetro.rq.page.more.connect.garmin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.navigateIfActionExists
import app.fragment.args.GarminWebFragmentArgs
import cn.peltetro.rq.page.more.connect.ConnectWebFragment
import com.peltetro.peltetro.R

class GarminWebFragment : ConnectWebFragment() {
    private val args: GarminWebFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(R.string.connect_garmin)
        url = args.url
        readUrlArgument()
        loadUrl()
    }

    override fun onUrlChanged(currentUrl: String?) {
        val contains_success = currentUrl?.contains("garmin/success")
        val contains_failed = currentUrl?.contains("garmin/failed")
        // A null URL makes both checks null, so neither branch runs. Success is tested first, so a
        // URL holding both paths counts as success; for example, ".../garmin/success" gives
        // create(true).
        when {
            contains_success == true -> findNavController().navigateIfActionExists(
                GarminWebFragmentDirections.create(true)
            )

            contains_failed == true -> findNavController().navigateIfActionExists(
                GarminWebFragmentDirections.create(false)
            )
        }
    }
}
