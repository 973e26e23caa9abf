/*
 * Fetches one record's fat figures. fetchFat sends the stored user id, the record id and the
 * current language to fatRecordService and reports the outcome through the caller's
 * ResultCallback.
 */
package network

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.format.UnitFormatter
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.FatModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A record's fat/carbohydrate figures, from ApiClient.fatRecordService (/v2/act-fat). */
object FatApi {

    fun fetchFat(recordId: Int, callback: ResultCallback<FatModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.fatRecordService.getFat(userId, recordId, UnitFormatter.currentLanguage())
            .enqueue(object : Callback<RQResult<FatModel>> {
                override fun onResponse(call: Call<RQResult<FatModel>>, response: Response<RQResult<FatModel>>) {
                    // When unwrapResultOrReport returns null, the method returns without calling
                    // onSuccess. Any report goes through the same callback.
                    val fat = ApiClient.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "fetchFat success")
                    callback.onSuccess(fat)
                }

                override fun onFailure(call: Call<RQResult<FatModel>>, t: Throwable) {
                    // A null localizedMessage is replaced by a fixed text, so onError never
                    // receives null from a transport failure.
                    callback.onError(t.localizedMessage ?: "fetchFat onFailure")
                }
            })
    }
}
