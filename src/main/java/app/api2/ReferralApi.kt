/*
 * Declares one Retrofit GET that fetches a user's referral data as a ReferralModel wrapped in
 * RQResult.
 */
package app.api2

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.ReferralModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ReferralApi {
    @GET("https://www.api.example/v2/my-referral")
    fun getMyReferral(
        @Query("userId") userId: Int
    ): Call<RQResult<ReferralModel>>
}
