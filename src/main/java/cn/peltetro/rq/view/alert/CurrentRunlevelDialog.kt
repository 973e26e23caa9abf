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
 * The listener is held as a constructor value and receives onArticleClicked when the article link
 * is tapped.
 */
class CurrentRunlevelDialog(
    private val listener: Listener
): DialogFragment() {

    /**
     * Fired once per article link tap, before the dialog closes.
     */
    interface Listener {
        fun onArticleClicked()
    }

    private var binding: CurrentRunlevelDialogBinding? = null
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
        // The binding already exists here because onCreateDialog runs first.
        myBinding.dialogButton.setOnClickListener {
            dialog?.dismiss()
        }
        setupDetailTextView()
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
                // After a 100 ms delay, the listener is notified first and the dialog is dismissed
                // second.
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
