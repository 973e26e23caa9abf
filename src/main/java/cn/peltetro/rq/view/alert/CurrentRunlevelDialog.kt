/*
 * Shows the current runlevel explanation in an AlertDialog with a dismiss button and a linked
 * article text. Tapping the link waits 100 ms, then calls onArticleClicked on the listener and
 * dismisses, in that order. The binding is set in onCreateDialog, used in onCreateView and cleared
 * in onDestroyView.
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
import app.binding.CurrentRunlevelDialogBinding
import com.peltetro.peltetro.R
import textlinks.TextLink
import textlinks.TextLinkifier

/**
 * The listener, given at creation or else the parent fragment, receives onArticleClicked when the
 * article link is tapped.
 */
class CurrentRunlevelDialog(
    listener: Listener? = null
): DialogFragment() {

    interface Listener {
        fun onArticleClicked()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    private val listener: Listener by lazy { listener ?: parentFragment as Listener }

    private var binding: CurrentRunlevelDialogBinding? = null
    /**
     * Throws when binding is null, before onCreateDialog or after onDestroyView.
     */
    private val myBinding get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CurrentRunlevelDialogBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).apply {
            setView(myBinding.rootView)
        }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myBinding.dialogButton.setOnClickListener {
            dialog?.dismiss()
        }
        setupDetailTextView()
        // The default returns no view, so the dialog shows the builder's view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupDetailTextView() {
        val textLink = TextLink(getString(R.string.current_runlevel_article))
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                // postDelayed runs on the view's handler, so the callback and the dismiss happen
                // on the main thread. The listener is first read here, so the lazy cast of
                // parentFragment happens at the first tap and throws then if that parent is not a
                // Listener.
                myBinding.detailTextView.postDelayed({
                    listener.onArticleClicked()
                    dialog?.dismiss()
                }, 100)
            }
        TextLinkifier.forView(myBinding.detailTextView)
            .addLink(textLink)
            .linkify()
    }
}
