package callback

import cn.peltetro.rq.api.model.auth.ConnectedModel

/**
 * The user's connected accounts.
 */
interface ListCallback : ErrorCallback {
    fun onSuccess(connects: List<ConnectedModel>)
}
