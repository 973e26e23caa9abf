/*
 * Fetches the user's statistics for a date through ApiClient.statisticService, passing the
 * optional finished value to the service unchanged. The decoded StatisticModel goes to the
 * callback, and transport failures become an error message.
 */
package account

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.statistic.StatisticModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object StatisticRepository {
    fun getStatistic(
        date: String,
        finished: String?,
        callback: ResultCallback<StatisticModel>
    ) {
        // Falls back to 0 when no user id is stored.
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.statisticService.getStatistic(userId, date, finished)
            .enqueue(object : Callback<RQResult<StatisticModel>> {
                override fun onResponse(
                    call: Call<RQResult<StatisticModel>>,
                    response: Response<RQResult<StatisticModel>>
                ) {
                    // A null result returns without calling the callback here, and the helper that
                    // receives the callback handles that case.
                    val statistic = ApiClient.unwrapResultOrReport(response, callback) ?: return

                    Log.d(logTag(this), "getStatistic success")
                    callback.onSuccess(statistic)
                }

                override fun onFailure(call: Call<RQResult<StatisticModel>>, t: Throwable) {
                    Log.d(logTag(this), "getStatistic onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }
}
