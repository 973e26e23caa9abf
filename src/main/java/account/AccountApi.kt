/*
 * Wraps the account and login endpoints of `ApiClient.authService`. Each public method reads any
 * stored user id and token, enqueues a Retrofit call and hands it to a private `Callback` class.
 * That class turns the response into calls on the caller's callback and mirrors the outcome into
 * `PrefHelper` and `TokenStore`. The login flows write `USER_ID`, `IS_LOGIN_3`, `EMAIL` and the
 * token. Most other calls read `USER_ID`, falling back to 0, and several also send
 * `TokenStore.token`, so a login is expected to have finished first. The connection calls keep one
 * integer id key per provider, where 0 marks no connection.
 */
package account

import android.util.Log
import callback.ActionCallback
import callback.CompletionCallback
import callback.ListCallback
import callback.ResultCallback
import app.ext.logTag
import app.format.TokenStore
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.auth.ConnectedModel
import cn.peltetro.rq.api.model.auth.LoginModel
import cn.peltetro.rq.api.model.auth.ThirdPartyModel
import cn.peltetro.rq.api.rq_enum.ConnectEnum
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AccountApi {

    /**
     * Writes 0 to all ten connection keys, `CONNECTED_COUNT` among them. Zero is also what
     * `deleteConnect` writes for a removed connection, so after this call every provider reads as
     * not connected until `getConnected` stores fresh ids.
     */
    private fun clearConnectionIds() {
        PrefHelper.putInt("GOOGLE_ID", 0)
        PrefHelper.putInt("FACEBOOK_ID", 0)
        PrefHelper.putInt("LINE_ID", 0)
        PrefHelper.putInt("APPLE_ID", 0)
        PrefHelper.putInt("CONNECTED_COUNT", 0)
        PrefHelper.putInt("GARMIN_ID", 0)
        PrefHelper.putInt("COROS_ID", 0)
        PrefHelper.putInt("UA_ID", 0)
        PrefHelper.putInt("STRAVA_ID", 0)
        PrefHelper.putInt("GARMIN_WORKOUT_ID", 0)
    }

    /**
     * Stores the session from a login response. `USER_ID` is the key that `addThirdParty`,
     * `getConnected`, `deleteConnect`, `postProfile`, `logout` and `postSync` later read, so those
     * calls send 0 until this has run once.
     */
    fun saveLogin(loginModel: LoginModel) {
        val id = loginModel.userId
        val token = loginModel.token
        // Both fields are needed; if either is null nothing is written, not even the login flag,
        // and the previous session values stay as they were.
        if (id == null || token == null) return
        PrefHelper.putBoolean("IS_LOGIN_3", true)
        PrefHelper.putInt("USER_ID", id)
        // The token goes to `TokenStore` rather than `PrefHelper`, and `postProfile`, `logout` and
        // `postSync` read it back from there.
        TokenStore.token = token
    }

    /**
     * Registers a new email account, and on success stores the email and session exactly as an
     * email login does.
     */
    fun emailRegister(email: String, password: String, callback: ResultCallback<LoginModel>) {
        ApiClient.authService.emailRegister(email, password)
            .enqueue(EmailRegisterCallback(callback, email))
    }

    private class EmailRegisterCallback(
        private val callback: ResultCallback<LoginModel>,
        private val email: String,
    ) : Callback<RQResult<LoginModel>> {
        override fun onResponse(
            call: Call<RQResult<LoginModel>>,
            response: Response<RQResult<LoginModel>>,
        ) {
            // A null from `unwrapResultOrReport` ends the handler here, so neither the prefs below
            // nor `callback.onSuccess` are touched for that response.
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "emailRegister success")
            PrefHelper.putString("EMAIL", email)
            // The flag is set before `saveLogin`, so it is true even when the result lacks a user
            // id or token and `saveLogin` stores nothing.
            PrefHelper.putBoolean("IS_LOGIN_3", true)
            saveLogin(result)
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<LoginModel>>, t: Throwable) {
            Log.d(logTag, "emailRegister onFailure: ${t.localizedMessage}")
            // When the throwable has no message its string form is reported; every onFailure in
            // this file behaves this way.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Same flow as `emailRegister` against the login endpoint: email, flag and session are stored
     * only after a result is unwrapped.
     */
    fun emailLogin(email: String, password: String, callback: ResultCallback<LoginModel>) {
        ApiClient.authService.emailLogin(email, password)
            .enqueue(EmailLoginCallback(callback, email))
    }

    private class EmailLoginCallback(
        private val callback: ResultCallback<LoginModel>,
        private val email: String,
    ) : Callback<RQResult<LoginModel>> {
        override fun onResponse(
            call: Call<RQResult<LoginModel>>,
            response: Response<RQResult<LoginModel>>,
        ) {
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "emailLogin success")
            PrefHelper.putString("EMAIL", email)
            PrefHelper.putBoolean("IS_LOGIN_3", true)
            saveLogin(result)
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<LoginModel>>, t: Throwable) {
            Log.d(logTag, "emailLogin onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Signs in or signs up with a Facebook id. The `ActionCallback` lets the caller tell an
     * existing account (`onSuccess`, syscode 200) from a newly created one (`onCreated`, syscode
     * 201).
     */
    fun facebookLoginAndRegister(email: String, facebookId: String, callback: ActionCallback) {
        ApiClient.authService.facebookLogin(email, facebookId)
            .enqueue(FacebookLoginCallback(email, callback))
    }

    private class FacebookLoginCallback(
        private val email: String,
        private val callback: ActionCallback,
    ) : Callback<RQResult<LoginModel>> {
        override fun onResponse(
            call: Call<RQResult<LoginModel>>,
            response: Response<RQResult<LoginModel>>,
        ) {
            // An HTTP error stores nothing and reports the message `ApiClient.errorBodyMessage`
            // builds from the error response.
            if (!response.isSuccessful) {
                Log.d(logTag, "facebookLoginAndRegister failure")
                callback.onError(ApiClient.errorBodyMessage(response))
                return
            }
            Log.d(logTag, "facebookLoginAndRegister success")
            // `EMAIL` is written before the body is inspected, so it is overwritten even when the
            // syscode later turns out to be an error.
            PrefHelper.putString("EMAIL", email)
            var isHandled = false
            // `saveLogin` runs before the syscode is checked. With a 406 whose data holds an id
            // and token, the session is stored and `IS_LOGIN_3` is set by `saveLogin` anyway. The
            // explicit puts under 200 and 201 only change the flag when data is missing.
            response.body()?.let { result ->
                result.data?.let { loginModel -> saveLogin(loginModel) }
                // With no syscode the block exits before isHandled is set, so the caller gets the
                // body error even though the session may already be stored.
                val code = result.syscode ?: return@let
                // Exactly one callback method fires per syscode. For example, 406 with a null
                // `sysmsg` gives `onError("error code: 406")`, and 500 gives the fixed
                // unknown-code message with 500 appended.
                when (code) {
                    200 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onSuccess()
                    }
                    201 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onCreated()
                    }
                    406 -> {
                        result.sysmsg?.let { callback.onError(it) } ?: callback.onError("error code: $code")
                    }
                    else -> callback.onError("未知的 code: $code")
                }
                // Reached after every syscode branch, error branches included, so the fallback
                // below cannot add a second callback.
                isHandled = true
            }
            // isHandled stays false only when the body is null or carries no syscode.
            if (!isHandled) {
                callback.onError("無法取得 response.body()")
            }
        }

        override fun onFailure(call: Call<RQResult<LoginModel>>, t: Throwable) {
            Log.d(logTag, "facebookLoginAndRegister onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Generic provider login, sent with the provider name, the provider's id, an optional email
     * and optional extra `fields`. The response handling is the same as
     * `facebookLoginAndRegister`.
     */
    fun thirdPartyLogin(
        provider: String,
        providerId: String,
        email: String?,
        fields: HashMap<String, Any>?,
        callback: ActionCallback,
    ) {
        ApiClient.authService.thirdPartyLogin(provider, providerId, email, fields)
            .enqueue(ThirdPartyLoginCallback(email, callback))
    }

    private class ThirdPartyLoginCallback(
        private val email: String?,
        private val callback: ActionCallback,
    ) : Callback<RQResult<LoginModel>> {
        override fun onResponse(
            call: Call<RQResult<LoginModel>>,
            response: Response<RQResult<LoginModel>>,
        ) {
            if (!response.isSuccessful) {
                Log.d(logTag, "thirdPartyLogin failure")
                callback.onError(ApiClient.errorBodyMessage(response))
                return
            }
            Log.d(logTag, "thirdPartyLogin success")
            // `email` is nullable here and is passed to `PrefHelper` as is.
            PrefHelper.putString("EMAIL", email)
            var isHandled = false
            response.body()?.let { result ->
                result.data?.let { loginModel -> saveLogin(loginModel) }
                val code = result.syscode ?: return@let
                when (code) {
                    200 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onSuccess()
                    }
                    201 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onCreated()
                    }
                    406 -> {
                        result.sysmsg?.let { callback.onError(it) } ?: callback.onError("error code: $code")
                    }
                    else -> callback.onError("未知的 code: $code")
                }
                isHandled = true
            }
            if (!isHandled) {
                callback.onError("無法取得 response.body()")
            }
        }

        override fun onFailure(call: Call<RQResult<LoginModel>>, t: Throwable) {
            Log.d(logTag, "thirdPartyLogin onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Apple sign-in, sent with the Apple id, the identity token and an optional email. Codes and
     * stored state are handled exactly as in the other provider logins.
     */
    fun appleLogin(appleId: String, idToken: String, email: String?, callback: ActionCallback) {
        ApiClient.authService.appleLogin(appleId, idToken, email)
            .enqueue(AppleLoginCallback(email, callback))
    }

    private class AppleLoginCallback(
        private val email: String?,
        private val callback: ActionCallback,
    ) : Callback<RQResult<LoginModel>> {
        override fun onResponse(
            call: Call<RQResult<LoginModel>>,
            response: Response<RQResult<LoginModel>>,
        ) {
            if (!response.isSuccessful) {
                Log.d(logTag, "appleLogin failure")
                callback.onError(ApiClient.errorBodyMessage(response))
                return
            }
            Log.d(logTag, "appleLogin success")
            PrefHelper.putString("EMAIL", email)
            var isHandled = false
            response.body()?.let { result ->
                result.data?.let { loginModel -> saveLogin(loginModel) }
                val code = result.syscode ?: return@let
                when (code) {
                    200 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onSuccess()
                    }
                    201 -> {
                        PrefHelper.putBoolean("IS_LOGIN_3", true)
                        callback.onCreated()
                    }
                    406 -> {
                        result.sysmsg?.let { callback.onError(it) } ?: callback.onError("error code: $code")
                    }
                    else -> callback.onError("未知的 code: $code")
                }
                isHandled = true
            }
            if (!isHandled) {
                callback.onError("無法取得 response.body()")
            }
        }

        override fun onFailure(call: Call<RQResult<LoginModel>>, t: Throwable) {
            Log.d(logTag, "appleLogin onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Links a provider account to the signed-in user, taken from `USER_ID`. On success the
     * returned auth id is cached under that provider's key.
     */
    fun addThirdParty(
        provider: String,
        providerId: String,
        email: String?,
        name: String?,
        callback: ResultCallback<ThirdPartyModel>,
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.authService.addThirdParty(userId, provider, providerId, email, name)
            .enqueue(AddThirdPartyCallback(callback, provider))
    }

    private class AddThirdPartyCallback(
        private val callback: ResultCallback<ThirdPartyModel>,
        private val provider: String,
    ) : Callback<RQResult<ThirdPartyModel>> {
        override fun onResponse(
            call: Call<RQResult<ThirdPartyModel>>,
            response: Response<RQResult<ThirdPartyModel>>,
        ) {
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "addThirdParty success")
            // A missing `userAuthId` stores 0, the same value the rest of the file uses for "not
            // connected".
            val id = result.userAuthId ?: 0
            // Matching is exact on lowercase names. Any other provider string, such as "Google",
            // stores nothing, yet `onSuccess` is still called with the result.
            when (provider) {
                "google" -> PrefHelper.putInt("GOOGLE_ID", id)
                "line" -> PrefHelper.putInt("LINE_ID", id)
                "apple" -> PrefHelper.putInt("APPLE_ID", id)
                "facebook" -> PrefHelper.putInt("FACEBOOK_ID", id)
            }
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<ThirdPartyModel>>, t: Throwable) {
            Log.d(logTag, "addThirdParty onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Asks the server to start a password reset for the email; no local state is read or written.
     */
    fun forgetPassword(email: String, callback: ResultCallback<Any>) {
        ApiClient.authService.forgetPassword(email)
            .enqueue(ForgetPasswordCallback(callback))
    }

    private class ForgetPasswordCallback(
        private val callback: ResultCallback<Any>,
    ) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "forgetPassword success")
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "forgetPassword onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Fetches every connection of the stored user and rebuilds the cached connection ids and
     * `CONNECTED_COUNT` from the returned list.
     */
    fun getConnected(callback: ListCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.authService.getConnected(userId)
            .enqueue(GetConnectedCallback(callback))
    }

    private class GetConnectedCallback(
        private val callback: ListCallback,
    ) : Callback<RQResult<List<ConnectedModel>>> {
        override fun onResponse(
            call: Call<RQResult<List<ConnectedModel>>>,
            response: Response<RQResult<List<ConnectedModel>>>,
        ) {
            // Logged before any check, so it also appears for failed responses.
            Log.d(logTag, "getConnected success")
            if (!response.isSuccessful) {
                // An HTTP error is reported as the raw OkHttp response's string form, not as the
                // error body.
                callback.onError(response.raw().toString())
                return
            }
            // 此處自行處理錯誤，未使用 unwrapResultOrReport()
            val result = response.body() ?: run {
                callback.onError("no result")
                return
            }
            // Only a present, non-200 syscode counts as an error. A null syscode passes, so a body
            // with data and no syscode is treated as success.
            val code = result.syscode
            if (code != null && code != 200) {
                result.sysmsg?.let { callback.onError(it) } ?: callback.onError("error code: ${result.syscode}")
                return
            }
            val data = result.data ?: run {
                callback.onError("no data")
                return
            }

            // Set as soon as data is present, even for an empty list.
            PrefHelper.putBoolean("HAS_GET_CONNECT", true)

            // Clearing happens only after the response was validated, so any earlier return leaves
            // the previous ids in place. An empty list leaves every id and the count at 0.
            clearConnectionIds()

            // 只計算 Garmin、Coros、UA、Strava 的串接
            var connectedCount = 0
            // For duplicate providers the last id wins. COROS and COROS2 share `COROS_ID` but each
            // adds to the count. For example, Garmin 5, Coros 7 and Google 3 give a count of 2,
            // while Google 3 is stored without being counted.
            for (model in data) {
                Log.d(logTag, "provider: ${model.provider}")
                // A connection with no id is skipped, so it is neither stored nor counted, yet it
                // is still passed to onSuccess with the rest of the list.
                val id = model.id ?: continue
                // The provider string is compared with each enum label; an unmatched provider is
                // only logged.
                when (model.provider) {
                    ConnectEnum.GOOGLE.getLabel() -> PrefHelper.putInt("GOOGLE_ID", id)
                    ConnectEnum.FACEBOOK.getLabel() -> PrefHelper.putInt("FACEBOOK_ID", id)
                    ConnectEnum.LINE.getLabel() -> PrefHelper.putInt("LINE_ID", id)
                    ConnectEnum.APPLE.getLabel() -> PrefHelper.putInt("APPLE_ID", id)
                    ConnectEnum.GARMIN.getLabel() -> {
                        PrefHelper.putInt("GARMIN_ID", id)
                        connectedCount++
                    }
                    ConnectEnum.COROS.getLabel(), ConnectEnum.COROS2.getLabel() -> {
                        PrefHelper.putInt("COROS_ID", id)
                        connectedCount++
                    }
                    ConnectEnum.UNDER_ARMOUR.getLabel() -> {
                        PrefHelper.putInt("UA_ID", id)
                        connectedCount++
                    }
                    ConnectEnum.STRAVA.getLabel() -> {
                        PrefHelper.putInt("STRAVA_ID", id)
                        connectedCount++
                    }
                    ConnectEnum.GARMIN_WORKOUT.getLabel() -> PrefHelper.putInt("GARMIN_WORKOUT_ID", id)
                    else -> Log.d(logTag, "unused provider")
                }
            }

            // 儲存串接數量
            PrefHelper.putInt("CONNECTED_COUNT", connectedCount)

            // The caller receives the whole list, including entries that were skipped or not
            // counted above.
            callback.onSuccess(data)
        }

        override fun onFailure(call: Call<RQResult<List<ConnectedModel>>>, t: Throwable) {
            Log.d(logTag, "getConnected onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Removes one connection on the server. `connectEnum` picks which cached id is reset to 0 once
     * the call succeeds.
     */
    fun deleteConnect(connectId: Int, connectEnum: ConnectEnum, callback: CompletionCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        ApiClient.authService.deleteConnect(userId, connectId)
            .enqueue(DeleteConnectCallback(callback, connectEnum))
    }

    private class DeleteConnectCallback(
        private val callback: CompletionCallback,
        private val connectEnum: ConnectEnum,
    ) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            Log.d(logTag, "deleteConnect success")
            // `unwrapResult` returning null is reported here as "no data", and in that case no
            // cached id is cleared.
            ApiClient.unwrapResult(response, callback) ?: run {
                callback.onError("no data")
                return
            }
            when (connectEnum) {
                ConnectEnum.GOOGLE -> PrefHelper.putInt("GOOGLE_ID", 0)
                ConnectEnum.FACEBOOK -> PrefHelper.putInt("FACEBOOK_ID", 0)
                ConnectEnum.LINE -> PrefHelper.putInt("LINE_ID", 0)
                ConnectEnum.APPLE -> PrefHelper.putInt("APPLE_ID", 0)
                ConnectEnum.GARMIN -> PrefHelper.putInt("GARMIN_ID", 0)
                // Both Coros variants share one key, so deleting either one clears it.
                ConnectEnum.COROS, ConnectEnum.COROS2 -> PrefHelper.putInt("COROS_ID", 0)
                ConnectEnum.UNDER_ARMOUR -> PrefHelper.putInt("UA_ID", 0)
                ConnectEnum.STRAVA -> PrefHelper.putInt("STRAVA_ID", 0)
                ConnectEnum.GARMIN_WORKOUT -> PrefHelper.putInt("GARMIN_WORKOUT_ID", 0)
                else -> {}
            }
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "deleteConnect onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Registers the device token for the stored user, sending the stored auth token with it, so it
     * needs a completed login.
     */
    fun postProfile(deviceToken: String, callback: CompletionCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val authToken = TokenStore.token
        ApiClient.authService.postProfile(userId, authToken, deviceToken)
            .enqueue(PostProfileCallback(callback))
    }

    private class PostProfileCallback(
        private val callback: CompletionCallback,
    ) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            // As in `deleteConnect`, a null unwrap becomes `onError("no data")` and `onSuccess` is
            // skipped.
            ApiClient.unwrapResult(response, callback) ?: run {
                callback.onError("no data")
                return
            }
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "postProfile onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Ends the session on the server side only: this code clears neither `USER_ID`, `IS_LOGIN_3`,
     * nor the token in `TokenStore`.
     */
    fun logout(callback: ResultCallback<Any>) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val authToken = TokenStore.token
        ApiClient.authService.logout(userId, authToken)
            .enqueue(LogoutCallback(callback))
    }

    private class LogoutCallback(
        private val callback: ResultCallback<Any>,
    ) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            // As in the other unwrapping handlers, a null result returns without calling
            // `callback.onSuccess`.
            val result = ApiClient.unwrapResultOrReport(response, callback) ?: return
            Log.d(logTag, "logout success")
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "logout onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    /**
     * Asks the server to sync for the stored user. `syncType` is passed through unchanged, and the
     * outcome is reported as plain success or error.
     */
    fun postSync(syncType: Int, callback: CompletionCallback) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val authToken = TokenStore.token
        ApiClient.authService.postSync(userId, authToken, syncType)
            .enqueue(PostSyncCallback(callback))
    }

    private class PostSyncCallback(
        private val callback: CompletionCallback,
    ) : Callback<RQResult<Any>> {
        override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
            // A null unwrap becomes `onError("no data")`; no local state is changed on either
            // path.
            ApiClient.unwrapResult(response, callback) ?: run {
                callback.onError("no data")
                return
            }
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
            Log.d(logTag, "postSync onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}
