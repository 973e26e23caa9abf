/*
 * Fetches and posts a user's profile, and each call returns a ProfileModel inside RQResult.
 */
package app.api2

import cn.peltetro.rq.api.model.ProfileModel
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileApi {
    /**
     * userId and token go in the query string even on this POST. The form body holds only the
     * caller's map entries, and Retrofit turns each value into a string.
     */
    @FormUrlEncoded // Form-Urlencoded request
    @POST("https://www.api.example/v1/profile")
    fun postProfile(
        @Query("userId") userId: Int,
        @Query("token") token: String,
        @FieldMap fields: HashMap<String, Any>
    ): Call<RQResult<ProfileModel>>

    @GET("https://www.api.example/v1/profile")
    fun getProfile(
        @Query("userId") userId: Int,
        @Query("token") token: String
    ): Call<RQResult<ProfileModel>>
}
