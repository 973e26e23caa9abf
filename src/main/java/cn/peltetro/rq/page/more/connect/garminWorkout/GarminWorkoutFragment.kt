/*
 * Offers the Garmin workout connection: it fills the inherited layout, links a phrase in the note
 * to a browser page, and its connect button opens an external view intent with the callback
 * address plus user and token appended by UnitFormatter. Each resume reloads the connected state
 * through ConnectViewModel, and the observer registered in onViewCreated closes the screen once
 * the result is true and a Garmin workout id is stored.
 */
package cn.peltetro.rq.page.more.connect.garminWorkout

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.browser.BrowserLauncher
import event.ConnectReloadEvent
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.page.more.connect.ConnectDetailFragment
import cn.peltetro.rq.viewModel.ConnectViewModel
import com.peltetro.peltetro.R
import textlinks.TextLink
import textlinks.TextLinkifier
import org.greenrobot.eventbus.EventBus

class GarminWorkoutFragment : ConnectDetailFragment() {
    val viewModel: ConnectViewModel by viewModels()
    /**
     * Runs on each resume, including the return from the app opened by the connect button, so the
     * observer can see a new connection.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadConnected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup_view_model()
        setup_views()
    }

    /**
     * TextLinkifier acts on the text already in contentTextView, so setup_views calls this only
     * after setting the note.
     */
    private fun setLink() {
        val theMessage = getString(R.string.supported_watch_s)
        val theLink = TextLink(theMessage)
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(true)
            .setOnLinkClickListener { _ ->
                activity?.let {
                    BrowserLauncher.openUrl(it, "https://shop.example/all-products/sports-watches")
                }
            }

        val viewToLinkify: TextView = binding.contentTextView
        TextLinkifier.into(viewToLinkify).add(theLink).linkify()

    }

    private fun setup_view_model() {
        observe_view_model()
    }

    private fun setup_views() {
        binding.titleTextView.text = getString(R.string.garmin)
        binding.imageView.setImageResource(R.drawable.connect_garmin)
        binding.contentTextView.text = getString(R.string.garmin_workout_note)
        setLink()

        binding.actionButton.text = getString(R.string.connect_garmin)
        binding.actionButton.setOnClickListener {
            on_connect_click()
        }
    }

    private fun on_connect_click() {
        val url = "https://www.training.example/garmin/training-callback"
        val newUrl = UnitFormatter.appendUserAndToken(url)
        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
    }

    private fun observe_view_model() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getConnectsResult().observe(viewLifecycleOwner) { value ->
            if (value) {
                // 0 is the default for an unset id, so a true result with no stored id does
                // nothing.
                if (PrefHelper.getInt("GARMIN_WORKOUT_ID", 0) != 0) {
                    this.showSnackbar(getString(R.string.connected_with_garmin))
                    // Post the event on the shared event bus
                    EventBus.getDefault().post(ConnectReloadEvent())
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }
}
