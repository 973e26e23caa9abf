package app.callback

import callback.ErrorCallback
import cn.peltetro.rq.api.model.SentMessageModel

/** A posted record message, as the server stored it. */
interface SendMessageCallback : ErrorCallback {
    fun onSuccess(data: SentMessageModel)
}
