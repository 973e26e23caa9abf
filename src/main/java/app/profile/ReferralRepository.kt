/*
 * Fetches the user's referral code, link and counts for the stored user id, caches them in
 * preferences and then reports completion through the CompletionCallback. A null unwrapped result
 * becomes onError("no data"), and nothing is stored.
 */
package app.profile

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.ReferralModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.CompletionCallback

object ReferralRepository {

    fun fetchReferral(callback: CompletionCallback) {
        // USER_ID defaults to 0 when none is stored.
        val id = PrefHelper.getInt("USER_ID", 0)
        ApiClient.referralService.getMyReferral(id).enqueue(ReferralCallback(callback))
    }

    private class ReferralCallback(
        private val callback: CompletionCallback
    ) : Callback<RQResult<ReferralModel>> {

        override fun onResponse(
            call: Call<RQResult<ReferralModel>>,
            response: Response<RQResult<ReferralModel>>
        ) {
            val model = ApiClient.unwrapResult(response, callback) ?: return callback.onError("no data")
            Log.d(logTag, "getMyReferral success")

            // Code and url are written as received. The two counts are stored only when present,
            // so a missing count keeps its earlier value.
            PrefHelper.putString("REFERRAL_CODE", model.code)
            PrefHelper.putString("REFERRAL_URL", model.url)
            model.invitedCount?.let { PrefHelper.putInt("INVITED_COUNT", it) }
            model.rewardedCount?.let { PrefHelper.putInt("REWARDED_COUNT", it) }
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<ReferralModel>>, t: Throwable) {
            Log.d(logTag, "getAd onFailure: ${t.localizedMessage}")
            // onError gets the localized message, or the throwable's toString() when there is
            // none.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}
