/*
 * Shows condition information in an AlertDialog built around an inflated binding, with a main
 * button, a linked "more" text and a second button, each of which closes the dialog. The main
 * button and the second button restyle or hide themselves according to the stored IS_VIP
 * preference. The binding exists from onCreateDialog, which runs before onCreateView wires the
 * controls, until onDestroyView sets it back to null.
 */
package cn.peltetro.rq.view.alert

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.ConditionInfoDialogBinding
import app.prefs.PrefHelper
import com.peltetro.peltetro.R
import java.util.Timer
import kotlin.concurrent.timerTask
import textlinks.TextLink
import textlinks.TextLinkifier

class ConditionInfoDialog: DialogFragment() {

    interface DismissCallback

    companion object

    private var isFormAnalysis: Boolean? = null
    private var binding: ConditionInfoDialogBinding? = null
    /**
     * Throws when read before onCreateDialog or after onDestroyView.
     */
    private val myBinding get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ConditionInfoDialogBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).apply {
            setView(myBinding.root)
        }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when no arguments were set; false when the bundle lacks the key.
        isFormAnalysis = arguments?.getBoolean("isFormAnalysis")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupGotItButton()
        setupMoreTextView()
        setupCloseButton()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupGotItButton() {
        // For VIP users the button turns gray with black text and reads got_it; otherwise it keeps
        // its layout styling. Every user gets the dismiss click below.
        if(PrefHelper.getBoolean("IS_VIP", false)) {
            // getColor needs a Context; with none attached only the color change is skipped, and
            // the text changes still apply.
            context?.also {
                myBinding.button.setBackgroundColor(ContextCompat.getColor(it, R.color.dividerGray))
            }
            myBinding.button.text = getString(R.string.got_it)
            myBinding.button.setTextColor(Color.BLACK)
        }
        myBinding.button.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun setupMoreTextView() {
        val textLink = TextLink(getString(R.string.tap_to_see_more_article))
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                // The dismiss runs 100 ms after the tap on the Timer's own thread; cancelling from
                // inside the task lets that thread end once the task returns.
                val timer = Timer()
                timer.schedule(timerTask {
                    dialog?.dismiss()
                    timer.cancel()
                }, 100)
            }
        TextLinkifier.forView(myBinding.moreTextView)
            .addLink(textLink)
            .linkify()
    }

    private fun setupCloseButton() {
        // VIP users never see this button; everyone else does, and it only dismisses the dialog.
        if(PrefHelper.getBoolean("IS_VIP", false)) {
            myBinding.watchAdButton.visibility = View.GONE
        }
        else {
            myBinding.watchAdButton.visibility = View.VISIBLE
        }
        myBinding.watchAdButton.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
