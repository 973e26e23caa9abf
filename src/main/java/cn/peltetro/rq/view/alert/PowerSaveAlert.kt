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
    private fun onSettingsClicked(di: DialogInterface, i: Int) {
        // only open setting
        activity?.startActivityForResult(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS), 0)
    }

    /**
     * Only logs; the dialog closes on either button by itself.
     */
    private fun onCancelClicked(di: DialogInterface, i: Int) {
        Log.d(logTag(), "cancel")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, a plain dialog with no title, message or buttons is returned.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(context)

        with(builder) {
            setTitle(R.string.please_turn_off_power_saving_mode)
            setMessage(R.string.turn_off_power_saving_message)
            setPositiveButton(R.string.setting) { di, i -> onSettingsClicked(di, i) }
            setNegativeButton(R.string.cancel) { di, i -> onCancelClicked(di, i) }
        }

        return builder.create()
    }
}
