/*
 * Fetches skill-comparison data for the stored user id, filtered by month, year, gender and age
 * strings. getSkillCompare enqueues the Retrofit call, and SkillCompareCallback passes the
 * RQResult unwrapping to ApiClient.unwrapResultOrReport. The callback then forwards the result to
 * the caller's ResultCallback.
 */
package app.api4

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.skill.compare.SkillCompareAPIModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.ResultCallback

object SkillCompareApi {
    private class SkillCompareCallback(val callback: ResultCallback<SkillCompareAPIModel>) : Callback<RQResult<SkillCompareAPIModel>> {
        override fun onResponse(call: Call<RQResult<SkillCompareAPIModel>>, response: Response<RQResult<SkillCompareAPIModel>>) {
            // The helper gets the caller's callback as well. Whenever it returns null, for any
            // reason, this method then sends an onError with "no data".
            val data = ApiClient.unwrapResultOrReport(response, callback)
            if (data == null) { callback.onError("no data"); return }

            Log.d(this.logTag(), "getSkillCompare success")
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<SkillCompareAPIModel>>, t: Throwable) {
            Log.d(this.logTag(), "getSkill onFailure: ${t.localizedMessage}")
            // If the throwable has no localized message, its toString is used instead.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    fun getSkillCompare(month: String?,year:String?,gender:String?,age:String?,callback: ResultCallback<SkillCompareAPIModel>) {
        // If USER_ID is absent this reads as 0, and the request is still sent with that id.
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.skillService.getSkillCompare(userId,month, year, gender, age).enqueue(SkillCompareCallback(callback))
    }
}
