/*
 * Wraps the remote shoes API. Each method reads the stored user id where the endpoint needs it,
 * enqueues an asynchronous Retrofit call through ApiClient.shoesService, and turns the outcome
 * into one onSuccess or onError on the caller's callback. The inline checks run in a fixed order:
 * HTTP status, then a missing body, then a non-200 syscode, using its sysmsg when present. Other
 * methods hand these checks to ApiClient helpers. Deleting a shoe also removes it from the local
 * database before success is reported.
 */
package account

import android.util.Log
import app.callbacks.DeletedListener
import app.converter.AppExecutors
import app.ext.logTag
import app.prefs.PrefHelper
import callback.CompletionCallback
import callback.MaxShoesCallback
import callback.ResultCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.shoes.MaxShoesModel
import cn.peltetro.rq.api.model.shoes.ShoesListModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.squareup.moshi.Moshi
import java.io.File
import app.json.EnumJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ShoesRepository {
    /**
     * Simple class name of this object, used as the log tag by most handlers.
     */
    val tag = javaClass.simpleName

    /**
     * Links a record to a shoe; a null shoesId is passed to the service unchanged, and success
     * carries no payload.
     */
    fun setRecordShoes(
        recordId: Int,
        shoesId: Int?,
        callback: CompletionCallback
    ) {
        // Falls back to 0 when no user id is stored, and the request is still sent with that
        // value.
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.shoesService.setRecordShoes(userId, recordId, shoesId)
            .enqueue(object : Callback<RQResult<Any>> {
                override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
                    // A non-2xx status is reported as the raw OkHttp response's string form, which
                    // holds the status code and URL rather than the server's message.
                    if (!response.isSuccessful) {
                        callback.onError(response.raw().toString())
                        return
                    }

                    val body = response.body()
                    if (body == null) {
                        callback.onError("no result")
                        return
                    }
                    // A null syscode counts as success; only a present code other than 200 is an
                    // error, e.g. syscode 500 with a null sysmsg yields "error code: 500".
                    if (body.syscode != null && body.syscode != 200) {
                        if (body.sysmsg != null) {
                            callback.onError(body.sysmsg)
                        } else {
                            callback.onError("error code: ${body.syscode}")
                        }
                        return
                    }
                    callback.onSuccess()
                }

                override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                    Log.d(tag, "setRecordShoes onFailure: ${t.localizedMessage}")
                    // localizedMessage can be null, so toString() keeps the error text non-null by
                    // falling back to at least the exception class name.
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    /**
     * Sends fields unchanged and, on success, passes the new shoe id from body.data; the second
     * onError argument is non-null only when a 406 body parses with both message and count.
     */
    fun addShoes(
        fields: HashMap<String, Any>,
        callback: MaxShoesCallback
    ) {
        ApiClient.shoesService.addShoes(fields)
            .enqueue(object : Callback<RQResult<Int>> {
                override fun onResponse(call: Call<RQResult<Int>>, response: Response<RQResult<Int>>) {
                    // Checked before isSuccessful because 406 is not a 2xx code and would
                    // otherwise reach the generic raw-response error; here the error body is
                    // expected to carry the limit message and count.
                    if (response.code() == 406) {//Http.NOT_ACCEPTABLE = 406
                        //bypass the normal error processing, get the error message and maxshoes
                        val errorStr = response.errorBody()?.string()
                        // Built on every 406 and given EnumJsonAdapterFactory in addition to
                        // Moshi's built-in adapters.
                        val moshi = Moshi.Builder()
                            .add(EnumJsonAdapterFactory())
                            .build()
                        val errorAdapter = moshi.adapter(MaxShoesModel::class.java)
                        if (errorStr != null) {
                            // runCatching turns malformed JSON into null, so a parse failure falls
                            // through to the generic "Max shoes" error instead of throwing inside
                            // the Retrofit callback.
                            runCatching { errorAdapter.fromJson(errorStr) }.getOrNull()?.let {
                                it.message?.let { message ->
                                    it.count?.let { count ->
                                        callback.onError(message, count)
                                        // A non-local return out of onResponse, so the fallback
                                        // below runs only if errorStr, the parsed model, its
                                        // message or its count is null.
                                        return
                                    }
                                }
                            }
                        }
                        callback.onError("Max shoes", null)
                        return
                    }

                    if (!response.isSuccessful) {
                        callback.onError(response.raw().toString(), null)
                        return
                    }

                    val body = response.body()
                    if (body == null) {
                        callback.onError("no result", null)
                        return
                    }
                    if (body.syscode != null && body.syscode != 200) {
                        if (body.sysmsg != null) {
                            callback.onError(body.sysmsg, null)
                        } else {
                            callback.onError("error code: ${body.syscode}", null)
                        }
                        return
                    }
                    // A response that passes the syscode check but has null data is still an
                    // error, reported as "no data".
                    val shoesId = body.data ?: run {
                        callback.onError("no data", null)
                        return
                    }
                    Log.d(tag, "addShoes success")
                    callback.onSuccess(shoesId)
                }

                override fun onFailure(call: Call<RQResult<Int>>, t: Throwable) {
                    Log.d(tag, "addShoes onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString(), null)
                }
            })
    }

    fun updateShoes(
        fields: HashMap<String, Any>,
        callback: CompletionCallback
    ) {
        ApiClient.shoesService.updateShoes(fields)
            .enqueue(object : Callback<RQResult<ShoesModel>> {
                override fun onResponse(
                    call: Call<RQResult<ShoesModel>>,
                    response: Response<RQResult<ShoesModel>>
                ) {
                    // The decoded ShoesModel is discarded; only whether ApiClient.unwrapResult
                    // returned null decides between onError("no data") and onSuccess.
                    val body = ApiClient.unwrapResult(response, callback) ?: run {
                        callback.onError("no data")
                        return
                    }
                    callback.onSuccess()
                }

                override fun onFailure(call: Call<RQResult<ShoesModel>>, t: Throwable) {
                    Log.d(tag, "updateShoes onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    /**
     * Success is reported only after the server accepts the delete and the local row is also
     * removed.
     */
    fun deleteShoes(
        shoesId: Int,
        callback: CompletionCallback
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.shoesService.deleteShoes(userId, shoesId)
            .enqueue(object : Callback<RQResult<Any>> {
                override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
                    if (!response.isSuccessful) {
                        callback.onError(response.raw().toString())
                        return
                    }

                    val body = response.body()
                    if (body == null) {
                        callback.onError("no result")
                        return
                    }
                    if (body.syscode != null && body.syscode != 200) {
                        if (body.sysmsg != null) {
                            callback.onError(body.sysmsg)
                        } else {
                            callback.onError("error code: ${body.syscode}")
                        }
                        return
                    }

                    // Deletes the local row with the same id only after the server confirms, so
                    // onSuccess cannot fire while the local copy still exists; a server error
                    // leaves the local row untouched.
                    AsyncDatabaseAccess.deleteShoesByIdAsync(shoesId, object : DeletedListener {
                        override fun onDeleted(unit: Unit) {
                            // The callback runs on AppExecutors' diskIO executor, not on the
                            // thread that delivered onDeleted, so UI callers must switch threads
                            // themselves.
                            AppExecutors.instance.diskIO().execute {
                                callback.onSuccess()
                            }
                        }
                    })
                }

                override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                    Log.d(tag, "deleteShoes onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    /**
     * showRetired is forwarded to the service unchanged along with the stored user id.
     */
    fun getShoesList(
        showRetired: Boolean,
        callback: ResultCallback<ShoesListModel>,
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.shoesService.getShoesList(userId, showRetired)
            .enqueue(object : Callback<RQResult<ShoesListModel>> {
                override fun onResponse(call: Call<RQResult<ShoesListModel>>, response: Response<RQResult<ShoesListModel>>) {
                    // On a null result this handler returns without calling the callback itself
                    // and leaves any report for that case to ApiClient.unwrapResultOrReport, which
                    // is given the callback.
                    val shoesListModel = ApiClient.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(this), "getShoesListV2 success")
                    callback.onSuccess(shoesListModel)
                }
                override fun onFailure(call: Call<RQResult<ShoesListModel>>, t: Throwable) {
                    Log.d(logTag(this), "getShoesList onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    fun getShoes(
        shoesId: Int,
        callback: ResultCallback<ShoesModel>
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)

        ApiClient.shoesService.getShoes(userId, shoesId)
            .enqueue(object : Callback<RQResult<ShoesModel>> {
                override fun onResponse(
                    call: Call<RQResult<ShoesModel>>,
                    response: Response<RQResult<ShoesModel>>
                ) {
                    // A null result ends the handler here, and onSuccess is only called with a
                    // non-null ShoesModel.
                    val shoes = ApiClient.unwrapResultOrReport(response, callback) ?: return

                    callback.onSuccess(shoes)
                }

                override fun onFailure(call: Call<RQResult<ShoesModel>>, t: Throwable) {
                    Log.d(tag, "getShoes onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }

    /**
     * Uploads a photo as a multipart request: user id and shoe id go as text/plain parts and the
     * file as image/jpeg, whatever its real format.
     */
    fun postShoesPhoto(
        shoesId: Int,
        path: String,
        callback: CompletionCallback
    ) {
        val userId = PrefHelper.getInt("USER_ID", 0)
        val userIdBody = userId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val shoesIdBody = shoesId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The path is not checked for existence or readability before the request is built.
        val requestFile = File(path)
        val part = requestFile.asRequestBody("image/jpeg".toMediaTypeOrNull())

        ApiClient.shoesService.postShoesPhoto(userIdBody, shoesIdBody, part)
            .enqueue(object : Callback<RQResult<ShoesModel>> {
                override fun onResponse(
                    call: Call<RQResult<ShoesModel>>,
                    response: Response<RQResult<ShoesModel>>
                ) {
                    // As in updateShoes, the returned model is unused and any non-null result
                    // counts as success.
                    val body = ApiClient.unwrapResult(response, callback) ?: run {
                        callback.onError("no data")
                        return
                    }
                    callback.onSuccess()
                }

                override fun onFailure(call: Call<RQResult<ShoesModel>>, t: Throwable) {
                    Log.d(tag, "postShoesPhoto onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            })
    }
}
