/*
 * Dialog fragment that builds its alert from the title and message newInstance stores in the
 * arguments bundle, so the text is restored when the system re-creates the fragment.
 */
package m4

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peltetro.peltetro.R

/**
 * Shows a title and a message (e.g. a scanned text) with one OK button that only closes.
 */
class OkAlertFragment : DialogFragment() {
    /**
     * OK has a null listener, so it only dismisses; there is no callback that would need
     * restoring.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        @JvmStatic
        fun newInstance(title: String?, message: String?): OkAlertFragment =
            OkAlertFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
    }
}
