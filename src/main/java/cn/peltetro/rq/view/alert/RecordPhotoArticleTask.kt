/*
 * Deferred action for RecordPhotoDialog's article link: it calls onArticleOpened, then dismisses
 * the dialog.
 */
package cn.peltetro.rq.view.alert

import java.util.TimerTask

class RecordPhotoArticleTask(private val recordPhotoDialog: RecordPhotoDialog) : TimerTask() {
    override fun run() {
        recordPhotoDialog.listener.onArticleOpened()
        recordPhotoDialog.dialog?.dismiss()
    }
}
