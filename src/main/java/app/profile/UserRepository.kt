/*
 * Keeps the signed-in user's account flags in step with the server and copies the returned values
 * into PrefHelper preferences. Each public method reads USER_ID from preferences, using 0 when
 * none is stored. The update methods also send TokenStore.token. Each method then enqueues a
 * Retrofit call, and its nested callback class handles the reply asynchronously. On success the
 * callback stores only the AccountModel fields that are non-null, so a missing field leaves the
 * earlier stored value in place, and then notifies the caller. Transport failures are logged and
 * passed to the caller's onError as a message string.
 */
package app.profile

import account.ApiClient
import android.util.Log
import app.ext.logTag
import app.ext.toBoolean
import app.format.TokenStore
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.AccountModel
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.CompletionCallback
import callback.ResultCallback

object UserRepository {
    /**
     * Handles the full account fetch. The caller is told only that it finished; the fetched values
     * are read back through the preference keys written here.
     */
    class GetUserCallback(private val callback: CompletionCallback) : Callback<RQResult<AccountModel>> {
        override fun onResponse(call: Call<RQResult<AccountModel>>, response: Response<RQResult<AccountModel>>) {
            // When unwrapResult yields null, the elvis branch at the end reports "no data" to the
            // caller instead of success.
            ApiClient.instance.unwrapResult(response, callback)?.let {
                it.isGooglePlaySubscribe?.let { isSubscribe ->
                    PrefHelper.putBoolean("IS_GOOGLE_SUBSCRIBE", isSubscribe)
                }
                // The send-watch and rank values go through the toBoolean extension before being
                // stored, while the subscription flag above is stored as returned.
                it.isSendWatch?.let { isSendWatch ->
                    PrefHelper.putBoolean("IS_SEND_WATCH", isSendWatch.toBoolean())
                }
                it.isRank?.let { isRank ->
                    PrefHelper.putBoolean("IS_RANK", isRank.toBoolean())
                }
                it.rqMoney?.let { money ->
                    PrefHelper.putInt("RQ_MONEY", money)
                }
                // IS_VIP is stored whether it is true or false, but VIP_DUE_AT is written only for
                // a VIP. A non-VIP reply therefore keeps any due date stored earlier.
                it.isVIP?.let { isVip ->
                    PrefHelper.putBoolean("IS_VIP", isVip)
                    if (isVip) {
                        it.vipDueAt?.let { vipDueAt ->
                            PrefHelper.putString("VIP_DUE_AT", vipDueAt)
                        }
                    }
                }
                // Unlike VIP, no coach flag is stored. COACH_DUE_AT is written only when isCoach
                // is true and a due date is present.
                it.isCoach?.let { isCoach ->
                    if (isCoach) {
                        it.coachDueAt?.let { coachDueAt ->
                            PrefHelper.putString("COACH_DUE_AT", coachDueAt)
                        }
                    }
                }
                // Called only after every put call above has been issued, so the caller's success
                // handler runs after the new values have been handed to PrefHelper.
                callback.onSuccess()
            } ?: callback.onError("no data")
        }

        override fun onFailure(call: Call<RQResult<AccountModel>>, t: Throwable) {
            Log.d(logTag(), "getUser onFailure: ${t.localizedMessage}")
            // localizedMessage can be null, so toString() still gives the caller a non-null
            // message. The same fallback is used in every onFailure here.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * USER_ID is read at call time, so the request uses whatever id is stored when this runs, or 0
     * if none is stored.
     */
    fun fetchUser(callback: CompletionCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.instance.userService.getUser(userId).enqueue(GetUserCallback(callback))
    }

    /**
     * Handles the rank update reply. It stores the returned IS_RANK value and hands the whole
     * model to the caller.
     */
    class RankCallback(private val callback: ResultCallback<AccountModel>) : Callback<RQResult<AccountModel>> {
        override fun onResponse(call: Call<RQResult<AccountModel>>, response: Response<RQResult<AccountModel>>) {
            // If unwrapResultOrReport yields null, this method calls neither onSuccess nor onError
            // itself.
            ApiClient.instance.unwrapResultOrReport(response, callback)?.let {
                Log.d(logTag(), "postUserIsRank success")
                it.isRank?.let { isRank ->
                    PrefHelper.putBoolean("IS_RANK", isRank.toBoolean())
                }
                callback.onSuccess(it)
            }
        }

        override fun onFailure(call: Call<RQResult<AccountModel>>, t: Throwable) {
            Log.d(logTag(), "postUserIsRank onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * isRank is sent as given. The stored IS_RANK comes from the server reply, not from this
     * argument, so the preference changes only after the server answers.
     */
    fun updateRank(isRank: Int, callback: ResultCallback<AccountModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token

        ApiClient.instance.userService.postUserIsRank(userId, token, isRank).enqueue(RankCallback(callback))
    }

    class SendWatchCallback(private val callback: ResultCallback<AccountModel>) : Callback<RQResult<AccountModel>> {
        override fun onResponse(call: Call<RQResult<AccountModel>>, response: Response<RQResult<AccountModel>>) {
            // Same null handling as RankCallback: when the unwrap yields null, the caller is not
            // notified from here.
            ApiClient.instance.unwrapResultOrReport(response, callback)?.let {
                Log.d(logTag(), "postUserIsSendWatch success")
                it.isSendWatch?.let { isSendWatch ->
                    PrefHelper.putBoolean("IS_SEND_WATCH", isSendWatch.toBoolean())
                }
                callback.onSuccess(it)
            }
        }

        override fun onFailure(call: Call<RQResult<AccountModel>>, t: Throwable) {
            Log.d(logTag(), "postUserIsSendWatch onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * As with updateRank, IS_SEND_WATCH is updated only from the reply handled by
     * SendWatchCallback, never directly from isSendWatch.
     */
    fun updateSendWatch(isSendWatch: Int, callback: ResultCallback<AccountModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token

        ApiClient.instance.userService.postUserIsSendWatch(userId, token, isSendWatch).enqueue(SendWatchCallback(callback))
    }

    class RecordPrivacyCallback(private val callback: ResultCallback<AccountModel>) : Callback<RQResult<AccountModel>> {
        override fun onResponse(call: Call<RQResult<AccountModel>>, response: Response<RQResult<AccountModel>>) {
            ApiClient.instance.unwrapResultOrReport(response, callback)?.let {
                // RECORD_PRIVACY is stored as the raw Int, unlike the converted boolean flags. It
                // is left unchanged if the reply omits it.
                it.recordPrivacy?.let { recordPrivacy ->
                    PrefHelper.putInt("RECORD_PRIVACY", recordPrivacy)
                }
                Log.d(logTag(), "postUserRecordPrivacy success")
                callback.onSuccess(it)
            }
        }

        override fun onFailure(call: Call<RQResult<AccountModel>>, t: Throwable) {
            Log.d(logTag(), "postUserRecordPrivacy onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * recordPrivacy may be null and is passed unchanged to postUserRecordPrivacy.
     */
    fun updateRecordPrivacy(recordPrivacy: Int?, callback: ResultCallback<AccountModel>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token

        ApiClient.instance.userService.postUserRecordPrivacy(userId, token, recordPrivacy).enqueue(RecordPrivacyCallback(callback))
    }
}
