package app.api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.auth.ConnectedModel
import cn.peltetro.rq.api.model.auth.LoginModel
import cn.peltetro.rq.api.model.auth.ThirdPartyModel
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import java.util.HashMap

/**
 * API for authentication and account management.
 */
interface AuthApi {

    /**
     * Logs in and returns API token.
     *
     * @param email User email
     * @param password Password
     * @return Call that returns login result with API token
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/token")
    fun emailLogin(
        @Field("email") email: String?,
        @Field("password") password: String
    ): Call<RQResult<LoginModel>>

    /**
     * Logs in from Facebook.
     *
     * @param email User email
     * @param facebookId Facebook ID
     * @return Call that returns login result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/fblogin")
    fun facebookLogin(
        @Field("email") email: String?,
        @Field("facebook_id") facebookId: String
    ): Call<RQResult<LoginModel>>

    /**
     * Logs in from Apple.
     *
     * @param appleId Apple ID
     * @param idToken ID token
     * @param email User email
     * @return Call that returns login result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/apple")
    fun appleLogin(
        @Field("apple_id") appleId: String,
        @Field("id_token") idToken: String,
        @Field("email") email: String?
    ): Call<RQResult<LoginModel>>

    /**
     * Client login through a third-party provider.
     *
     * @param provider Third party name
     * @param providerId Third party user ID
     * @param email Third party user email
     * @param fields Additional data
     * @return Call that returns login result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/client")
    fun thirdPartyLogin(
        @Field("provider") provider: String,
        @Field("providerId") providerId: String,
        @Field("email") email: String?,
        @Field("data") fields: HashMap<String, Any>?
    ): Call<RQResult<LoginModel>>

    /**
     * Registers user account.
     *
     * @param email User email
     * @param password Password
     * @return Call that returns login result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/register")
    fun emailRegister(
        @Field("email") email: String?,
        @Field("password") password: String
    ): Call<RQResult<LoginModel>>

    /**
     * Requests password reset.
     *
     * @param email User email
     * @return Call that returns reset result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/forgotpassword")
    fun forgetPassword(@Field("email") email: String?): Call<RQResult<Any>>

    /**
     * Registers the device token.
     *
     * @param userId User ID
     * @param token API token
     * @param deviceToken Device token
     * @return Call that returns registration result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/iosdevicetoken")
    fun postProfile(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("iosDeviceToken") deviceToken: String
    ): Call<RQResult<Any>>

    /**
     * Logs out user.
     *
     * @param userId User ID
     * @param token API token
     * @return Call that returns logout result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/auth/logout")
    fun logout(
        @Field("userId") userId: Int,
        @Field("token") token: String
    ): Call<RQResult<Any>>

    /**
     * Fetches third-party connected accounts associated with this account.
     *
     * @param userId User ID
     * @return Call that returns list of third-party accounts
     */
    @GET("https://www.service-host.example/v1/user-auth")
    fun getConnected(
        @Query("userId") userId: Int
    ): Call<RQResult<List<ConnectedModel>>>

    /**
     * Binds user account with third-party account.
     *
     * @param userId User ID
     * @param token API token
     * @param id Third-party account ID
     * @return Call that returns binding result
     */
    @FormUrlEncoded
    @POST("https://www.service-host.example/v1/user-auth")
    fun postSync(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("id") id: Int
    ): Call<RQResult<Any>>

    /**
     * Updates third-party account credentials.
     *
     * @param userId User ID
     * @param provider Third party name
     * @param providerId Third party user ID
     * @param email User email
     * @param idToken Third party ID token
     * @return Call that returns updated account information
     */
    @FormUrlEncoded
    @PUT("https://www.service-host.example/v1/user-auth")
    fun addThirdParty(
        @Field("userId") userId: Int,
        @Field("provider") provider: String,
        @Field("providerId") providerId: String,
        @Field("email") email: String?,
        @Field("idToken") idToken: String?
    ): Call<RQResult<ThirdPartyModel>>

    /**
     * Removes third-party account.
     *
     * @param userId User ID
     * @param id Third-party account ID
     * @return Call that returns deletion result
     */
    @DELETE("https://www.service-host.example/v1/user-auth")
    fun deleteConnect(
        @Query("userId") userId: Int,
        @Query("id") id: Int
    ): Call<RQResult<Any>>
}
