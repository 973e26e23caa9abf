/*
 * Offers three choices and reports the tapped one through GetRunlevelListener, dismissing after
 * each report. connectButton maps to onFirstChoice, personalBestButton to onSecondChoice and
 * easyRunButton to onThirdChoice. The binding is inflated in onCreateDialog, wired in onCreateView
 * and cleared in onDestroyView. The listener is resolved on the first tap, from the constructor or
 * else from the parent fragment.
 */
package cn.peltetro.rq.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.GetRunlevelDialogBinding

class GetRunlevelDialog(listener: GetRunlevelListener? = null) : DialogFragment() {
    interface GetRunlevelListener {
        fun onFirstChoice()
        fun onSecondChoice()
        fun onThirdChoice()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    private val listener: GetRunlevelListener by lazy { listener ?: parentFragment as GetRunlevelListener }

    private var _binding: GetRunlevelDialogBinding? = null
    private val binding: GetRunlevelDialogBinding get() = _binding!!

    /**
     * Each choice handler calls the listener first and then dismisses, so the callback runs before
     * the dialog closes.
     */
    private fun onFirstChoiceClicked(view: View) {
        listener.onFirstChoice()
        dialog?.dismiss()
    }

    private fun onSecondChoiceClicked(view: View) {
        listener.onSecondChoice()
        dialog?.dismiss()
    }

    private fun onThirdChoiceClicked(view: View) {
        listener.onThirdChoice()
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = GetRunlevelDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // There is no cancel button; closing the dialog any other way reports none of the three
        // choices.
        with(binding) {
            connectButton.setOnClickListener { onFirstChoiceClicked(it) }
            personalBestButton.setOnClickListener { onSecondChoiceClicked(it) }
            easyRunButton.setOnClickListener { onThirdChoiceClicked(it) }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding read after this throws.
        _binding = null
    }
}
