/*
 * Loads the current user's profile and caches parts of it in PrefHelper before handing it to the
 * caller. getMe sends the stored USER_ID, or null when it is 0 or unset, along with the current
 * language. MeCallback unwraps the response, writes each non-null field to its preference key,
 * then calls onSuccess. Failures reach onError with the throwable's message or its string form.
 */
package app.user

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.format.UnitFormatter
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.me.MeModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MeRepository {

    fun getMe(callback: ResultCallback<MeModel>) {
        // A stored 0, which is also the default when USER_ID is missing, becomes null rather than
        // being sent as 0.
        val userId = PrefHelper.getInt("USER_ID", 0).takeIf { it != 0 }
        val language = UnitFormatter.currentLanguage()
        ApiClient.meService.getMe(userId, language).enqueue(MeCallback(callback))
    }

    private class MeCallback(
        private val callback: ResultCallback<MeModel>
    ) : Callback<RQResult<MeModel>> {
        override fun onResponse(call: Call<RQResult<MeModel>>, response: Response<RQResult<MeModel>>) {
            val body = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag(), "getMe success")

            body.vipFrom?.let {
                PrefHelper.putInt("VIP_FROM", it.toInt())
            }
            body.is7yearDiscount?.let {
                PrefHelper.putBoolean("IS_7_YEAR", it)
            }
            body.isConnectDevice?.let {
                PrefHelper.putBoolean("IS_CONNECT_DEVICE", it)
            }
            body.avatarFrameId?.let {
                PrefHelper.putInt("FRAME_ID", it.toInt())
            }
            body.isVIP?.let {
                PrefHelper.putBoolean("IS_VIP", it)
            }
            body.name?.let {
                PrefHelper.putString("USER_NAME", it)
            }
            body.photoUrl?.let {
                PrefHelper.putString("USER_PHOTO_URL", it)
            }
            body.badgeLevel?.let {
                PrefHelper.putInt("BADGE_LEVEL", it.toInt())
            }
            body.runlevel?.let {
                PrefHelper.putDoubleValue("CURRENT_RUNLEVEL", it.toDouble())
            }

            // onSuccess runs after all the writes, so a caller reading PrefHelper here sees the
            // new values.
            callback.onSuccess(body)
        }

        override fun onFailure(call: Call<RQResult<MeModel>>, t: Throwable) {
            Log.d(logTag(), "getMe onFailure: ${t.localizedMessage}")
            // A throwable with no message is reported by its string form.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}
