/*
 * Loads, updates and uploads the user's profile and caches the server's answer in preferences.
 * fetchProfile and updateProfile both send the stored user id and the TokenStore token. Both
 * callbacks unwrap an RQResult<ProfileModel> and run the same four store steps (body info, paces,
 * personal bests, heart rates) before onSuccess, and only a fetch sets HAS_PROFILE_DATA.
 * uploadProfilePhoto saves a small copy of the bitmap and sends it with the id and token. When the
 * server returns a URL, the callback records it and saves the bitmap locally.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.converter.ImageStorage
import app.ext.logTag
import app.format.ImageSaver
import app.format.TokenStore
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.ProfileModel
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.UrlModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.CompletionCallback
import callback.ResultCallback

object ProfileRepository {

    // ── Public entry points ───────────────────────────────────────────────────

    fun fetchProfile(callback: CompletionCallback) {
        // USER_ID defaults to 0, so with no stored id the request carries 0.
        val id = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        ApiClient.profileService.getProfile(id, token).enqueue(ProfileFetchCallback(callback))
    }

    /**
     * fields is sent unchanged. Local prefs change only from the model the server sends back, not
     * from these fields.
     */
    fun updateProfile(fields: HashMap<String, Any>, callback: CompletionCallback) {
        val id = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        ApiClient.profileService.postProfile(id, token, fields).enqueue(ProfilePostCallback(callback))
    }

    fun uploadProfilePhoto(bitmap: Bitmap, context: Context, callback: ResultCallback<UrlModel>) {
        // When saveSmallImage returns null, the method returns before any request is made and the
        // callback gets no call.
        val path = ImageSaver.saveSmallImage(bitmap) ?: return
        val id = PrefHelper.getInt("USER_ID", 0)
        val token = TokenStore.token
        // The token and user id are wrapped as text/plain bodies, and the saved file is sent as
        // image/jpeg.
        val auth = token.toRequestBody("text/plain".toMediaTypeOrNull())
        val userId = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestFile = File(path).asRequestBody("image/jpeg".toMediaType())
        // The full bitmap, not the saved small file, is handed to the callback for local storage.
        ApiClient.photoService.postProfilePhoto(userId, auth, requestFile)
            .enqueue(ProfilePhotoCallback(callback, context, bitmap))
    }

    // ── Store methods ─────────────────────────────────────────────────────────

    private fun storeHeartRates(model: ProfileModel?) {
        // Every read uses ?., so a null model stores nothing. Max and rest HR are stored as Int
        // and the five HRR values as Double, while missing fields keep their old prefs.
        model?.maxHR?.let { PrefHelper.putInt("MAX_HR", it.toInt()) }
        model?.restHR?.let { PrefHelper.putInt("REST_HR", it.toInt()) }
        model?.hrr1?.let { PrefHelper.putDouble("HRR_1", it.toDouble()) }
        model?.hrr2?.let { PrefHelper.putDouble("HRR_2", it.toDouble()) }
        model?.hrr3?.let { PrefHelper.putDouble("HRR_3", it.toDouble()) }
        model?.hrr4?.let { PrefHelper.putDouble("HRR_4", it.toDouble()) }
        model?.hrr5?.let { PrefHelper.putDouble("HRR_5", it.toDouble()) }
    }

    private fun storePersonalBests(model: ProfileModel?) {
        model ?: return
        // isAutoPB equal to 1 stores true and any other value stores false, so this flag is
        // rewritten on every non-null model.
        if (1 == model.isAutoPB) {
            PrefHelper.putBoolean("IS_AUTO_PB", true)
        }
        else {
            PrefHelper.putBoolean("IS_AUTO_PB", false)
        }

        // The six best-time strings are written as they come from the model, with no presence
        // check.
        PrefHelper.putString("PB_1600M", model.pb1mile)
        PrefHelper.putString("PB_3KM", model.pb3km)
        PrefHelper.putString("PB_5KM", model.pb5km)
        PrefHelper.putString("PB_10KM", model.pb10km)
        PrefHelper.putString("PB_HALF_MARATHON", model.pbHalf)
        PrefHelper.putString("PB_MARATHON", model.pbMarathon)
    }

    private fun storePaces(model: ProfileModel?) {
        model ?: return
        // IS_AUTO_PACE follows the same rule, where 1 means true. Each pace that is present is
        // stored as a Double.
        if (1 == model.isAutoPace) {
            PrefHelper.putBoolean("IS_AUTO_PACE", true)
        }
        else {
            PrefHelper.putBoolean("IS_AUTO_PACE", false)
        }

        model.pace1?.let { PrefHelper.putDouble("PACE_1", it.toDouble()) }
        model.pace2?.let { PrefHelper.putDouble("PACE_2", it.toDouble()) }
        model.pace3?.let { PrefHelper.putDouble("PACE_3", it.toDouble()) }
        model.pace4?.let { PrefHelper.putDouble("PACE_4", it.toDouble()) }
        model.pace5?.let { PrefHelper.putDouble("PACE_5", it.toDouble()) }
        model.pace6?.let { PrefHelper.putDouble("PACE_6", it.toDouble()) }
    }

    /**
     * Intro, leg, foot, weight, height, address and phone overwrite prefs only when positive or
     * non-empty. For example, a weight of 0.0 keeps the previously stored USER_WEIGHT.
     */
    private fun storeBodyInfo(model: ProfileModel) {
        val intro = model.intro
        if (intro != null && intro.length > 0) {
            PrefHelper.putString("USER_INTRO", intro)
        }
        val legLength = model.legLength
        if (legLength != null && legLength.toDouble() > 0) {
            PrefHelper.putDouble("USER_LEG", legLength.toDouble())
        }
        val footLength = model.footLength
        if (footLength != null && footLength.toDouble() > 0) {
            PrefHelper.putDouble("USER_FOOT", footLength.toDouble())
        }
        val weight = model.weight
        if (weight != null && weight.toDouble() > 0.0) {
            PrefHelper.putDouble("USER_WEIGHT", weight.toDouble())
        }
        val height = model.height
        if (height != null && height.toDouble() > 0.0) {
            PrefHelper.putDouble("USER_HEIGHT", height.toDouble())
        }
        val address = model.address
        if (address != null && address.length > 0) {
            PrefHelper.putString("USER_ADDRESS", address)
        }
        // Location, time zone, birthday, name and sex are stored whenever they are non-null, so an
        // empty string from the server does replace these.
        model.location?.let { PrefHelper.putInt("USER_LOCATION", it.toInt()) }
        model.timeZone?.let { PrefHelper.putInt("USER_TIME_ZONE", it.toInt()) }
        val phone = model.phone
        if (phone != null && phone.length > 0) {
            PrefHelper.putString("USER_PHONE", phone)
        }
        model.birthday?.let { PrefHelper.putString("USER_BIRTHDAY", it) }
        model.name?.let { PrefHelper.putString("USER_NAME", it) }
        model.sex?.let { PrefHelper.putString("USER_SEX", it) }
    }

    // ── Callback classes ──────────────────────────────────────────────────────

    class ProfileFetchCallback(
        private val callback: CompletionCallback
    ) : Callback<RQResult<ProfileModel>> {

        override fun onResponse(
            call: Call<RQResult<ProfileModel>>,
            response: Response<RQResult<ProfileModel>>
        ) {
            val model = ApiClient.unwrapResult(response, callback) ?: return callback.onError("no data")
            Log.d(logTag, "getProfile success")
            // The four steps write separate keys. The model is non-null here, so the null guards
            // inside the later steps never stop them.
            storeBodyInfo(model)
            storePaces(model)
            storePersonalBests(model)
            storeHeartRates(model)
            // The flag is written after all values and before onSuccess, so success handlers see
            // complete data.
            PrefHelper.putBoolean("HAS_PROFILE_DATA", true)
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<ProfileModel>>, t: Throwable) {
            Log.d(logTag, "getProfile onFailure: ${t.localizedMessage}")
            // onError always gets text, falling back to toString() when there is no localized
            // message.
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    class ProfilePostCallback(
        private val callback: CompletionCallback
    ) : Callback<RQResult<ProfileModel>> {

        override fun onResponse(
            call: Call<RQResult<ProfileModel>>,
            response: Response<RQResult<ProfileModel>>
        ) {
            val model = ApiClient.unwrapResult(response, callback) ?: return callback.onError("no data")
            Log.d(logTag, "postProfile success")
            storeBodyInfo(model)
            storePaces(model)
            storePersonalBests(model)
            storeHeartRates(model)
            // Unlike the fetch path, an update does not set HAS_PROFILE_DATA.
            callback.onSuccess()
        }

        override fun onFailure(call: Call<RQResult<ProfileModel>>, t: Throwable) {
            Log.d(logTag, "postProfile onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }

    class ProfilePhotoCallback(
        private val callback: ResultCallback<UrlModel>,
        private val context: Context,
        private val bitmap: Bitmap
    ) : Callback<RQResult<UrlModel>> {

        override fun onResponse(
            call: Call<RQResult<UrlModel>>,
            response: Response<RQResult<UrlModel>>
        ) {
            val model = ApiClient.unwrapResultOrReport(response, callback)
            Log.d(logTag, "postProfilePhoto success")
            // A null model ends handling here, and this method makes no further callback call.
            model ?: return
            // The URL pref and the local "profile_photo" copy are written only when the model
            // carries a URL. onSuccess receives the model either way.
            model.url?.let {
                PrefHelper.putString("USER_PHOTO_URL", it)
                ImageStorage.saveBitmap(context, bitmap, "profile_photo")
            }
            callback.onSuccess(model)
        }

        override fun onFailure(call: Call<RQResult<UrlModel>>, t: Throwable) {
            Log.d(logTag, "postProfilePhoto onFailure: ${t.localizedMessage}")
            callback.onError(t.localizedMessage ?: t.toString())
        }
    }
}
