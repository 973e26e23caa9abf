/*
 * Deferred action for PowerInfoDialog's article link: it reports the tap to the listener, then
 * dismisses the dialog.
 */
package cn.peltetro.rq.view.alert

import java.util.TimerTask

class PowerInfoArticleTask(private val powerInfoDialog: PowerInfoDialog) : TimerTask() {
    override fun run() {
        powerInfoDialog.listener.onPowerArticleClicked()
        powerInfoDialog.dialog?.dismiss()
    }
}
