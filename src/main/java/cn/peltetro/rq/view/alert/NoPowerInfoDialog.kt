/*
 * Shows an information dialog with a close button and a detail text carrying two links. Each link,
 * when tapped, dismisses the dialog 100 ms later from a one-shot Timer and reports nothing
 * elsewhere. The binding is inflated in onCreateDialog, before onCreateView wires the controls,
 * and cleared in onDestroyView.
 */
package cn.peltetro.rq.view.alert

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.NoPowerInfoDialogBinding
import com.peltetro.peltetro.R
import java.util.ArrayList
import java.util.Timer
import kotlin.concurrent.timerTask
import textlinks.TextLink
import textlinks.TextLinkifier

class NoPowerInfoDialog: DialogFragment() {

    interface Listener
    private var binding: NoPowerInfoDialogBinding? = null
    /**
     * Throws when read outside the span from onCreateDialog to onDestroyView.
     */
    private val myBinding get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = NoPowerInfoDialogBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).apply {
            setView(myBinding.root)
        }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupCloseButton()
        setupDetailTextView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupDetailTextView() {
        // Both links are collected first and handed to the linkifier in a single addLinks call, so
        // one linkify applies both.
        val links = ArrayList<TextLink>()
        val textLink = TextLink(getString(R.string.about_power_article))
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                val timer = Timer()
                // Each tap makes a fresh Timer; cancelling it inside its task lets its thread stop
                // after the dismiss. Two taps within 100 ms schedule two dismisses.
                timer.schedule(timerTask {
                    dialog?.dismiss()
                    timer.cancel()
                }, 100)
            }

        // Same color, styling and delayed dismiss as the first link, applied to a second resource
        // string.
        val textLink2 = TextLink(getString(R.string.garmin_watch))
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                val timer = Timer()
                timer.schedule(timerTask {
                    dialog?.dismiss()
                    timer.cancel()
                }, 100)

            }
        links.add(textLink)
        links.add(textLink2)
        TextLinkifier.forView(myBinding.detailTextView)
            .addLinks(links)
            .linkify()
    }

    private fun setupCloseButton() {
        myBinding.infoButton.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
