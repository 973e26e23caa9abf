/*
 * Collects a link and a title from two text fields and hands them to AddLinkListener when the OK
 * button is tapped; Cancel only closes the dialog. The binding is inflated in onCreateDialog,
 * wired in onCreateView and cleared in onDestroyView.
 */
package cn.peltetro.rq.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.AddLinkDialogBinding

class AddLinkDialog(private val listener: AddLinkListener) : DialogFragment() {
    interface AddLinkListener {
        fun onLinkAdded(link: String, title: String)
    }

    private var _binding: AddLinkDialogBinding? = null
    private val binding: AddLinkDialogBinding get() = _binding!!

    private fun onSubmitClicked(view: View) {
        // Both values pass through as typed, empty strings included; nothing is checked before the
        // dialog reports and dismisses.
        val link = binding.addLinkLinkEditText.text.toString()
        val title = binding.addLinkTitleEditText.text.toString()
        listener.onLinkAdded(link, title)
        dialog?.dismiss()
    }

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = AddLinkDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding already exists here because onCreateDialog runs before onCreateView.
        with(binding) {
            addLinkOkButton.setOnClickListener { onSubmitClicked(it) }
            addLinkCancelButton.setOnClickListener { onCancelClicked(it) }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding read after this throws.
        _binding = null
    }
}
