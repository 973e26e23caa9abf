/*
 * Fetches the signed-in user's personal bests with one asynchronous Retrofit call and hands the
 * result to a ResultCallback. The user id is read from the preferences, the call is enqueued, and
 * ApiClient.unwrapResultOrReport either yields the model for onSuccess or yields null, which ends
 * onResponse without calling onSuccess.
 */
package records

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.personalBest.HistoryBestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The user's best performances taken from the records, from ApiClient.personalBestService (/v1/pb). */
object HistoryBestRepository {

    fun getHistoryBest(callback: ResultCallback<HistoryBestModel>) {
        // With no stored USER_ID, the default 0 is sent as the id.
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.personalBestService.getPersonalBest(userId)
            .enqueue(object : Callback<RQResult<HistoryBestModel>> {
                override fun onResponse(call: Call<RQResult<HistoryBestModel>>, response: Response<RQResult<HistoryBestModel>>) {
                    val best = ApiClient.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getHistoryBest success")
                    callback.onSuccess(best)
                }

                override fun onFailure(call: Call<RQResult<HistoryBestModel>>, t: Throwable) {
                    // A Throwable without a localized message still gives onError a non-null text
                    // that names the call.
                    callback.onError(t.localizedMessage ?: "getHistoryBest onFailure")
                }
            })
    }
}
