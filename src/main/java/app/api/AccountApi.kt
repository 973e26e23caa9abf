package app.api

import cn.peltetro.rq.api.model.AccountModel
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Account API for user account operations.
 */
interface AccountApi {

    /**
     * Fetches account information.
     *
     * @param userId User ID
     * @return Call that returns account data
     */
    @GET("https://www.service-host.example/v1/user")
    fun getUser(@Query("userId") userId: Int): Call<RQResult<AccountModel>>

    /**
     * Updates record privacy setting.
     *
     * @param userId User ID
     * @param token API token
     * @param recordPrivacy Privacy setting
     * @return Call that returns updated account data
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/user")
    fun postUserRecordPrivacy(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("record_privacy") recordPrivacy: Int?
    ): Call<RQResult<AccountModel>>

    /**
     * Updates watch sync setting.
     *
     * @param userId User ID
     * @param token API token
     * @param isSendWatch Setting
     * @return Call that returns updated account data
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/user")
    fun postUserIsSendWatch(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("is_allow") isSendWatch: Int?
    ): Call<RQResult<AccountModel>>

    /**
     * Updates ranking setting.
     *
     * @param userId User ID
     * @param token API token
     * @param isRank Setting
     * @return Call that returns updated account data
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/user")
    fun postUserIsRank(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("is_ranking") isRank: Int?
    ): Call<RQResult<AccountModel>>
}
