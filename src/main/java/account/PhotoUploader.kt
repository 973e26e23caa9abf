/*
 * Uploads one record photo as a multipart request: the caller's file body, plus the stored user id
 * and the record id as plain-text parts. The returned URL is not read, so the callback only hears
 * success or an error message.
 */
package account

import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import callback.CompletionCallback
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.UrlModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Uploads a record's photo (/v1/record-photo). */
object PhotoUploader {
    fun uploadPhoto(file: RequestBody, recordId: Int, callback: CompletionCallback) {
        val text = "text/plain".toMediaType()
        // A missing stored id is sent as the text "0".
        val userId = PrefHelper.getInt("USER_ID", 0).toString().toRequestBody(text)
        ApiClient.photoService.uploadRecordPhoto(userId, file, recordId.toString().toRequestBody(text))
            .enqueue(object : Callback<RQResult<UrlModel>> {
                override fun onResponse(call: Call<RQResult<UrlModel>>, response: Response<RQResult<UrlModel>>) {
                    // Null means ApiClient already reported the failure, including "no data" for a
                    // 200 without a URL.
                    ApiClient.unwrapResultOrReport(response, callback) ?: return
                    callback.onSuccess()
                }

                override fun onFailure(call: Call<RQResult<UrlModel>>, t: Throwable) {
                    Log.d(logTag(this), "uploadPhoto onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: "upload failed")
                }
            })
    }
}
