/*
 * Redeems a code by sending the stored user id, the code and the current language to the coupon
 * service. CouponCallback then turns the reply into onSuccess or onError with a text message. A
 * message from the server goes through onSuccess even when the server reports an error.
 */
package app.profile

import android.util.Log
import app.ext.logTag
import app.format.UnitFormatter
import app.prefs.PrefHelper
import account.ApiClient
import cn.peltetro.rq.api.model.CouponModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.StringCallback

object CouponRepository {

    fun postCoupon(code: String, callback: StringCallback) {
        // USER_ID is read with a default of 0, so when no id is stored the request goes out with
        // id 0.
        val id = PrefHelper.getInt("USER_ID", 0)
        val lang = UnitFormatter.currentLanguage()
        ApiClient.couponService.postCoupon(id, code, lang).enqueue(CouponCallback(callback))
    }

    private class CouponCallback(private val callback: StringCallback) : Callback<CouponModel> {
        override fun onResponse(call: Call<CouponModel>,
                                response: Response<CouponModel>) {
            // On an HTTP error, the sysmsg field of the JSON error body is passed to onSuccess. A
            // missing body, unparsable JSON or a missing field goes to onError instead.
            if (response.isSuccessful.not()) {
                val body = response.errorBody() ?: return callback.onError("no error body")
                try {
                    val obj = JSONObject(body.string())
                    val result = obj.getString("sysmsg")
                    return callback.onSuccess(result)
                } catch (e: Exception) {
                    return callback.onError("json object error: $e")
                }
            }
            val body = response.body() ?: return callback.onError("no result")
            // A null syscode counts as success. For example, syscode 404 with sysmsg "invalid"
            // gives onSuccess("invalid"), and syscode 404 with no sysmsg gives onError("error
            // code: 404").
            if (body.syscode != null && body.syscode != 200) {

                if (body.sysmsg != null) {
                    callback.onSuccess(body.sysmsg!!)
                }
                else {
                    callback.onError("error code: ${body.syscode}")
                }
                return
            }
            body.data ?: return callback.onError("no data")

            // Only data equal to "key" or "coupon" is accepted. After that, sysmsg becomes the
            // success text.
            if ((body.data == "key").not() && (body.data == "coupon").not()) {
                return callback.onError("wrong data: ${body.data}")
            }
            return body.sysmsg?.let { callback.onSuccess(it) } ?: callback.onError("no sysmsg")
        }

        override fun onFailure(call: Call<CouponModel>, t: Throwable) {
            Log.d(logTag, "postCoupon onFailure: ${t.localizedMessage}")
            t.localizedMessage?.let { callback.onError(it) }
        }
    }
}
