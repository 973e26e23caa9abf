/*
 * Fetches one page of the user's notifications and hands them to a ResultCallback. The stored user
 * id goes into an enqueued request. ApiClient unwraps the reply and reports any failure to the
 * same callback, so onSuccess only ever gets a non-null list.
 */
package account

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.NotificationModel
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationRepository private constructor() {

    // One page of notifications; afterId is the paging cursor (null for the first page).
    fun fetchNotifications(afterId: Int?, callback: ResultCallback<List<NotificationModel>>) {
        // With no stored id this falls back to 0, and 0 is still sent as the user id.
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.notificationService.fetchNotifications(userId, afterId)
            .enqueue(object : Callback<RQResult<List<NotificationModel>>> {
                override fun onResponse(
                    call: Call<RQResult<List<NotificationModel>>>,
                    response: Response<RQResult<List<NotificationModel>>>
                ) {
                    val notifications = ApiClient.unwrapResultOrReport(response, callback) ?: return
                    callback.onSuccess(notifications)
                }

                override fun onFailure(call: Call<RQResult<List<NotificationModel>>>, t: Throwable) {
                    Log.d(logTag(this), "fetchNotifications onFailure: ${t.localizedMessage}")
                    // A throwable without a localized message is reported by its toString, so
                    // onError always gets text.
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    companion object {
        val instance: NotificationRepository by lazy { NotificationRepository() }
    }
}
