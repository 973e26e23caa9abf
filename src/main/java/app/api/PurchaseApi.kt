package app.api

import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

/**
 * API for Google Play purchase verification.
 */
interface PurchaseApi {

    /**
     * Verifies Google Play purchase receipt.
     *
     * @param fields Purchase data sent as form fields
     * @return Call that returns verification result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/purchase-gp")
    fun verifyGooglePurchase(
        @FieldMap fields: HashMap<String, Any>
    ): Call<RQResult<Any>>
}
