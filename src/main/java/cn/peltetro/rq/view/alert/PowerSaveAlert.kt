/*
 * Builds a two-button alert that asks the user to turn off power saving. The positive button opens
 * the system battery saver settings screen, and the negative one only writes a debug log. Both
 * buttons close the alert, as AlertDialog buttons do.
 */
package cn.peltetro.rq.view.alert

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ext.logTag
import com.peltetro.peltetro.R

class PowerSaveAlert : DialogFragment() {
    private fun onSettingsClicked(dialogInterface: DialogInterface, which: Int) {
        // only open setting
        activity?.startActivityForResult(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS), 0)
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, which: Int) {
        Log.d(logTag(), "cancel")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(context)

        with(builder) {
            setTitle(R.string.please_turn_off_power_saving_mode)
            setMessage(R.string.turn_off_power_saving_message)
            setPositiveButton(R.string.setting) { dialogInterface, which -> onSettingsClicked(dialogInterface, which) }
            setNegativeButton(R.string.cancel) { dialogInterface, which -> onCancelClicked(dialogInterface, which) }
        }

        return builder.create()
    }
}
