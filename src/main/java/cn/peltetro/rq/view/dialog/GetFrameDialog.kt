/*
 * Asks the user to confirm; on confirm it calls GetFrameListener.onGetFrame and then dismisses,
 * while cancel only dismisses. The listener comes from the constructor or, when none was given,
 * from the parent fragment, and it is read once on the first confirm. The binding exists from
 * onCreateDialog to onDestroyView, and onCreateView wires both buttons onto it.
 */
package cn.peltetro.rq.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.DialogGetFrameBinding

class GetFrameDialog(listener: GetFrameListener? = null) : DialogFragment() {
    interface GetFrameListener {
        fun onGetFrame()
    }

    /**
     * The listener given at creation; a dialog the framework recreates (no-argument constructor)
     * uses its parent fragment, which is the listener that shows it.
     */
    private val listener: GetFrameListener by lazy { listener ?: parentFragment as GetFrameListener }

    private var _binding: DialogGetFrameBinding? = null
    private val binding: DialogGetFrameBinding get() = _binding!!

    /**
     * infoButton is the confirming button; the callback runs before dismiss, while the dialog is
     * still attached.
     */
    private fun onConfirmClicked(view: View) {
        listener.onGetFrame()
        dialog?.dismiss()
    }

    /**
     * Closing here, or with the back key, reports nothing to the listener.
     */
    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGetFrameBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        with(binding) {
            infoButton.setOnClickListener { onConfirmClicked(it) }
            cancelButton.setOnClickListener { onCancelClicked(it) }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
