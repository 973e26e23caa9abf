/*
 * Shows an info dialog with a close button and a detail text that holds two tappable links, and
 * reports which link was tapped through PowerInfoListener. onCreateDialog inflates the view
 * binding and wraps its root in an AlertDialog. onCreateView runs after that and wires the button
 * and the links onto the same binding, and onDestroyView clears it. A tapped link posts
 * PowerInfoArticleTask or PowerInfoMoreTask on the text view, and that task calls the listener and
 * then dismisses this dialog.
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
import app.binding.PowerInfoDialogBinding
import com.peltetro.peltetro.R
import textlinks.TextLink
import textlinks.TextLinkifier

class PowerInfoDialog(listener: PowerInfoListener? = null) : DialogFragment() {
    interface PowerInfoListener {
        fun onPowerArticleClicked()
        fun onMoreArticleClicked()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    internal val listener: PowerInfoListener by lazy { listener ?: parentFragment as PowerInfoListener }

    private var _binding: PowerInfoDialogBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView.
     */
    private val binding: PowerInfoDialogBinding get() = _binding!!

    private fun setupDetailTextView() {
        // Both links get the same color, no underline and a click handler that hands the work to a
        // posted task.
        val textLinks = ArrayList<TextLink>()
        val articleLink = TextLink(getString(R.string.about_power_article)).apply {
            setColor(Color.parseColor("#00AB7B"))
            setUnderlined(false)
            setOnLinkClickListener {
                // Runs 100 ms later on the main thread; the task then dismisses.
                binding.detailText.postDelayed(PowerInfoArticleTask(this@PowerInfoDialog), 100)
            }
        }

        val moreLink = TextLink(getString(R.string.tap_to_see_more_article)).apply {
            setColor(Color.parseColor("#00AB7B"))
            setUnderlined(false)
            setOnLinkClickListener {
                // Same 100 ms deferral, but this task reports onMoreArticleClicked.
                binding.detailText.postDelayed(PowerInfoMoreTask(this@PowerInfoDialog), 100)
            }
        }

        textLinks.apply {
            add(articleLink)
            add(moreLink)
        }

        TextLinkifier.forTextView(binding.detailText).withLinks(textLinks).linkify()
    }

    private fun setupCloseButton() {
        binding.powerInfoButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = PowerInfoDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both setups read the binding made in onCreateDialog, which has already run by this
        // point.
        setupCloseButton()
        setupDetailTextView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the views are not held past this point; any binding read after this throws.
        _binding = null
    }
}
