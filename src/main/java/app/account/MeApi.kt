/*
 * Fetches a user's profile through Retrofit, as the shared result wrapper around the profile
 * model.
 */
package app.account

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.me.MeModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MeApi {
    /**
     * A full URL here replaces the Retrofit base URL for this call.
     */
    @GET("https://www.app.example/v2/my")
    fun getMe(
        @Query("userId") userId: Int?,
        @Query("lang") lang: String?
    ): Call<RQResult<MeModel>>
}
