/*
 * Fetches the list of avatar frames and posts a chosen frame id for the stored user, reporting
 * results through a ResultCallback. Each call reads USER_ID from PrefHelper, with 0 when it is
 * unset, and enqueues an asynchronous request on ApiClient.frameService. The caller's callback is
 * wrapped in a private Retrofit Callback. That adapter passes the response to
 * ApiClient.unwrapResultOrReport and calls onSuccess only for a non-null body. Transport failures
 * go to onError with the throwable's message.
 */
package app.user

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.format.UnitFormatter
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.avatar.FrameIdModel
import cn.peltetro.rq.api.model.avatar.FrameModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FrameRepository {

    fun getFrames(callback: ResultCallback<List<FrameModel>>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val language = UnitFormatter.currentLanguage()

        ApiClient.frameService
            .getFrameList(userId, language, true)
            .enqueue(FrameListCallback(callback))
    }

    /**
     * Unlike getFrames, no language is sent, and an unset USER_ID still goes out as 0.
     */
    fun postFrame(frameId: Int, callback: ResultCallback<FrameIdModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.frameService.postFrame(userId, frameId).enqueue(FrameIdCallback(callback))
    }

    private class FrameListCallback(
        private val callback: ResultCallback<List<FrameModel>>
    ) : Callback<RQResult<List<FrameModel>>> {
        override fun onResponse(call: Call<RQResult<List<FrameModel>>>, response: Response<RQResult<List<FrameModel>>>) {
            // When the helper returns null, this returns with no success log and no onSuccess
            // call. What the caller hears then depends on the helper, which also receives the
            // callback.
            val body = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag(), "getFrames success")
            callback.onSuccess(body)
        }

        override fun onFailure(call: Call<RQResult<List<FrameModel>>>, t: Throwable) {
            Log.d(logTag(), "getFrames onFailure: ${t.localizedMessage}")
            // When the throwable has no message, onError gets its string form instead.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    private class FrameIdCallback(
        private val callback: ResultCallback<FrameIdModel>
    ) : Callback<RQResult<FrameIdModel>> {
        override fun onResponse(call: Call<RQResult<FrameIdModel>>, response: Response<RQResult<FrameIdModel>>) {
            val body = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag(), "postFrame success")
            callback.onSuccess(body)
        }

        override fun onFailure(call: Call<RQResult<FrameIdModel>>, t: Throwable) {
            Log.d(logTag(), "postFrame onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}
