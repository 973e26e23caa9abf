/*
 * Fills the shared detail layout with Garmin text and opens a callback link through an ACTION_VIEW
 * intent. It also watches ConnectViewModel for the connection result. Each onResume asks the view
 * model to reload, so coming back to this screen rechecks the state. When the result is true and a
 * nonzero GARMIN_ID is stored, it shows a toast, posts ConnectReloadEvent and pops back. Observers
 * are registered before the views are filled, and both happen after the base class's
 * onViewCreated.
 */
package cn.peltetro.rq.page.more.connect.garmin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.prefs.PrefHelper
import app.format.UnitFormatter
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
import com.peltetro.peltetro.R
import event.ConnectReloadEvent
import org.greenrobot.eventbus.EventBus

class GarminFragment : ConnectDetailFragment() {
    private val viewModel: ConnectViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from the activity started in
        // openGarminAuth.
        viewModel.loadConnected()
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun setupViews() {
        binding.titleTextView.text = getString(R.string.garmin)
        binding.imageView.setImageResource(R.drawable.connect_garmin)
        binding.contentTextView.text = getString(R.string.garmin_upload_note)
        binding.actionButton.text = getString(R.string.connect_garmin)
        binding.actionButton.setOnClickListener { openGarminAuth(it) }
    }

    private fun openGarminAuth(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        // The callback address is passed through UnitFormatter.appendUserAndToken, and the
        // returned string is parsed as the URI to open.
        val url =
            UnitFormatter.appendUserAndToken("https://www.fitness-app.example/garmin/callback")
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(i)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getConnectsResult().observe(viewLifecycleOwner) { connected ->
            val connectedWithGarmin = connected && PrefHelper.getInt("GARMIN_ID", 0) != 0
            if (connectedWithGarmin) {
                val msg = getString(R.string.connected_with_garmin)
                showToast(msg)
                EventBus.getDefault().post(ConnectReloadEvent())
                // Leaves the screen through the activity's back dispatcher, after the event has
                // been posted.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
