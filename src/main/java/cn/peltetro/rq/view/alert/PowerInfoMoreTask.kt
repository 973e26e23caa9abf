/*
 * Deferred action for PowerInfoDialog's second link: it reports onMoreArticleClicked, then
 * dismisses the dialog.
 */
package cn.peltetro.rq.view.alert

import java.util.TimerTask

class PowerInfoMoreTask(private val powerInfoDialog: PowerInfoDialog) : TimerTask() {
    override fun run() {
        powerInfoDialog.listener.onMoreArticleClicked()
        powerInfoDialog.dialog?.dismiss()
    }
}
