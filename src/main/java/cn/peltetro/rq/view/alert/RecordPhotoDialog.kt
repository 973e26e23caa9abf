/*
 * Shows a dialog whose text view carries one tappable article link, plus a close button.
 * onCreateDialog inflates the binding and sets its root as the AlertDialog's view. onCreateView
 * runs afterward and attaches the link and the button to those views, and onDestroyView drops the
 * binding. Tapping the link posts RecordPhotoArticleTask on the text view, which calls the
 * listener's onArticleOpened and then dismisses this dialog.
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
import app.binding.RecordPhotoDialogBinding
import com.peltetro.peltetro.R
import textlinks.TextLink
import textlinks.TextLinkifier

class RecordPhotoDialog(listener: RecordPhotoListener? = null) : DialogFragment() {
    interface RecordPhotoListener {
        fun onArticleOpened()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    internal val listener: RecordPhotoListener by lazy { listener ?: parentFragment as RecordPhotoListener }

    private var _binding: RecordPhotoDialogBinding? = null
    /**
     * Non-null only from onCreateDialog until onDestroyView; reading it outside that span throws.
     */
    private val binding: RecordPhotoDialogBinding get() = _binding!!

    private fun setupCloseButton() {
        binding.photoButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun setupDetailTextView() {
        // A single link, styled with a fixed color and no underline, is passed to the linkifier as
        // a one-item list.
        val textLinks = ArrayList<TextLink>()
        val aboutLink = TextLink(getString(R.string.realtime_runlevel_article)).apply {
            setColor(Color.parseColor("#00AB7B"))
            setUnderlined(false)
            setOnLinkClickListener {
                // Runs 100 ms later on the main thread; the task then dismisses.
                binding.photoTextView.postDelayed(RecordPhotoArticleTask(this@RecordPhotoDialog), 100)
            }
        }
        textLinks.add(aboutLink)

        TextLinkifier.forTextView(binding.photoTextView).withLinks(textLinks).linkify()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = RecordPhotoDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The order of these two calls does not matter; both need the binding from onCreateDialog.
        setupDetailTextView()
        setupCloseButton()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
