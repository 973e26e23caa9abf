package listener

import callback.ErrorCallback
import cn.peltetro.rq.api.model.record.RecordV2Model

/**
 * Outcome of a record fetch (remote.RecordApi): the record, an error, or that the record is gone on
 * the server (reset sync) or is another user's private record.
 */
interface RecordCallback : ErrorCallback {
    fun onSuccess(recordV2Model: RecordV2Model)
    fun onStart()
    fun onFinish()
    fun onResetSync() {}
    fun onPrivateRecord() {}
}
