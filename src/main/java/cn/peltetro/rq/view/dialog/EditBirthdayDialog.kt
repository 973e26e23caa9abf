/*
 * Shows a dialog with a fixed layout whose only action, the got-it button, closes it; nothing is
 * reported back to the caller. The binding is made in onCreateDialog, the button is wired in
 * onCreateView, and the binding is dropped in onDestroyView.
 */
package cn.peltetro.rq.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.EditBirthdayBinding

class EditBirthdayDialog : DialogFragment() {
    private var _binding: EditBirthdayBinding? = null
    private val binding: EditBirthdayBinding get() = _binding!!

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the AlertDialog, not a container, hosts the root view.
        _binding = EditBirthdayBinding.inflate(layoutInflater, null, false)
        val builder = AlertDialog.Builder(requireActivity())
        return builder.setView(binding.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.editBirthdayGotItButton.setOnClickListener { onCancelClicked(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
