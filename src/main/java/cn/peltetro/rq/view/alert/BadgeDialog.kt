/*
 * Shows a badge overview in an AlertDialog whose only content is the inflated binding's root view,
 * with a close text that dismisses it. The DialogFragment runs onCreateDialog before onCreateView,
 * so the binding already exists when the close listener is attached; onDestroyView clears it
 * again.
 */
package cn.peltetro.rq.view.alert

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.BadgeOverviewBinding

class BadgeDialog: DialogFragment() {

    private var binding: BadgeOverviewBinding? = null
    /**
     * Throws while binding is null, that is before onCreateDialog or after onDestroyView.
     */
    private val myBinding get() = binding!!
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = BadgeOverviewBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).apply {
            setView(myBinding.rootView)
        }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupCloseButton()
        // The default returns no view, so the dialog keeps the view given to the builder.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupCloseButton() {
        myBinding.closeTextView.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
