/*
 * Posts purchase fields for server-side verification and turns the reply into success or an error
 * on a CompletionCallback; the reply's data is never read.
 */
package account

import android.util.Log
import callback.CompletionCallback
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends a Google Play purchase to the server for verification (/v1/purchase-gp) and reports back
 * only through the callback passed in.
 */
object PurchaseRepository {
    val tag = javaClass.simpleName

    fun postPurchase(
        fields: HashMap<String, Any>,
        callback: CompletionCallback
    ) {
        ApiClient.purchaseService.verifyGooglePurchase(fields)
            .enqueue(object : Callback<RQResult<Any>> {
                override fun onResponse(call: Call<RQResult<Any>>, response: Response<RQResult<Any>>) {
                    // A false result was already reported by isAccepted; a 200 without data still
                    // counts as success.
                    if (ApiClient.isAccepted(response, callback)) callback.onSuccess()
                }

                override fun onFailure(call: Call<RQResult<Any>>, t: Throwable) {
                    Log.d(tag, "postPurchase onFailure: ${t.localizedMessage}")
                    // A throwable with no localized message calls neither onError nor onSuccess.
                    t.localizedMessage?.let {
                        callback.onError(it)
                    }
                }
            })
    }
}
