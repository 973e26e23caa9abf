/*
 * Asks whether to keep or discard changes and reports the answer through ChangeDataListener. The
 * save button calls onConfirm and the leave button calls onCancel, and each then dismisses. The
 * binding lives from onCreateDialog to onDestroyView, and onCreateView wires the buttons in
 * between.
 */
package cn.peltetro.rq.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.ChangeDataDialogBinding

class ChangeDataDialog(listener: ChangeDataListener? = null) : DialogFragment() {
    interface ChangeDataListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    private val listener: ChangeDataListener by lazy { listener ?: parentFragment as ChangeDataListener }

    private var _binding: ChangeDataDialogBinding? = null
    private val binding: ChangeDataDialogBinding get() = _binding!!

    private fun onConfirmClicked(view: View) {
        // The listener is resolved on the first click, so a missing listener fails here and not
        // when the dialog is created.
        listener.onConfirm()
        dialog?.dismiss()
    }

    /**
     * Closing the dialog without a button, for example with the back key, calls neither callback.
     */
    private fun onDiscardClicked(view: View) {
        listener.onCancel()
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ChangeDataDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.saveButton.setOnClickListener { onConfirmClicked(it) }
        binding.leaveButton.setOnClickListener { onDiscardClicked(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Cleared together with the view; the binding getter throws after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
