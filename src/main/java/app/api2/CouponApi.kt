/*
 * Posts a coupon code, user id and language as a form body through Retrofit. The reply parses
 * straight into CouponModel, with no RQResult wrapper.
 */
package app.api2

import cn.peltetro.rq.api.model.CouponModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CouponApi {
    @FormUrlEncoded // Form-Urlencoded request
    @POST("https://www.api.example/v1/coupon")
    fun postCoupon(
            @Field("userId") userId: Int,
            @Field("code") code: String,
            @Field("lang") lang: String
    ): Call<CouponModel>
}
