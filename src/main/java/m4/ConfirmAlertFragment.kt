/*
 * Dialog fragment that keeps its title and message in the arguments bundle, so both survive
 * re-creation. onCreateDialog builds an AppCompat alert from them.
 */
package m4

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peltetro.peltetro.R

/**
 * Asks before a scanned link is opened: OK hands the message (the link) to the listener, Cancel
 * only closes.
 */
class ConfirmAlertFragment : DialogFragment() {
    interface ConfirmListener {
        fun openInApp(text: String?)
    }

    /**
     * The listener is a plain property and is not saved with the arguments. After the fragment is
     * re-created it is null until set again, and OK then does nothing.
     */
    var listener: ConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = arguments?.getString("message")
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> listener?.openInApp(message) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, message: String?): ConfirmAlertFragment =
            ConfirmAlertFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
    }
}
