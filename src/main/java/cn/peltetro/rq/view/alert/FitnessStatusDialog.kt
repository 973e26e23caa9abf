/*
 * Shows a fitness status dialog with an upgrade button and a watch-ad button, reporting taps to
 * the host activity through FitnessStatusDialogListener. onAttach resolves the listener and
 * onCreate reads the isFormAnalysis flag from the arguments that newInstance stores, both before
 * onCreateDialog inflates the binding and wires the buttons. The buttons restyle or hide according
 * to the IS_VIP preference.
 */
package cn.peltetro.rq.view.alert

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.FitnessStatusDialogBinding
import app.prefs.PrefHelper
import com.peltetro.peltetro.R

class FitnessStatusDialog : DialogFragment() {

    interface FitnessStatusDialogListener {
        fun onDismissed()
        fun onFormAnalysisSelected(isFromAnalysis: Boolean?)
    }

    private var listener: FitnessStatusDialogListener? = null
    /**
     * Stays false until onCreate; it then becomes null when the dialog has no arguments, and false
     * when the arguments lack the key.
     */
    private var isFormAnalysis: Boolean? = false
    private lateinit var binding: FitnessStatusDialogBinding

    companion object {
        /**
         * For example, newInstance(true) stores true under "isFormAnalysis"; onCreate reads it
         * back and the watch-ad button later passes it to onFormAnalysisSelected.
         */
        fun newInstance(isFormAnalysis: Boolean): FitnessStatusDialog {
            return FitnessStatusDialog().apply {
                val args = Bundle()
                args.putBoolean("isFormAnalysis", isFormAnalysis)
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FitnessStatusDialogBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
            // These calls resolve to this fragment's own methods, not the builder's, and rely on
            // binding having been assigned on the line above.
            setupStatusButton()
            setupToggleButton()
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the listener; otherwise the cast fails and onAttach
            // throws a new ClassCastException with its own message.
            listener = activity as FitnessStatusDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ConditionInfoDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFormAnalysis = arguments?.getBoolean("isFormAnalysis")
    }

    private fun setupStatusButton() {
        // For VIP users the button turns gray with black text and reads got_it; otherwise it keeps
        // its layout styling.
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            context?.also {
                binding.upgradeButton.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.dividerGray
                    )
                )
            }
            binding.upgradeButton.text = getString(R.string.got_it)
            binding.upgradeButton.setTextColor(Color.BLACK)
        }
        binding.upgradeButton.setOnClickListener {
            // Dismisses first, then reports onDismissed to the activity.
            dialog?.dismiss()
            listener?.onDismissed()
        }
    }

    private fun setupToggleButton() {
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            binding.watchAdButton.visibility = View.GONE
        } else {
            binding.watchAdButton.visibility = View.VISIBLE
        }
        binding.watchAdButton.setOnClickListener {
            // Here the listener is told before the dialog is dismissed, the reverse of the upgrade
            // button's order.
            listener?.onFormAnalysisSelected(isFormAnalysis)
            dialog?.dismiss()
        }
    }
}
