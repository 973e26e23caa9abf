/*
 * Declares two Retrofit calls on the same avatar-frame URL: a GET that lists frames for a user and
 * language, and a form-encoded POST that sends one frame id and returns a FrameIdModel.
 */
package app.api2

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.avatar.FrameIdModel
import cn.peltetro.rq.api.model.avatar.FrameModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AvatarFrameApi {
    /**
     * Retrofit leaves a null isV2 out of the query string.
     */
    @GET("https://www.api.example/v2/avatar-frame")
    fun getFrameList(
        @Query("userId") userId: Int,
        @Query("lang") lang: String,
        @Query("isV2") isV2: Boolean?
    ): Call<RQResult<List<FrameModel>>>

    @FormUrlEncoded
    @POST("https://www.api.example/v2/avatar-frame")
    fun postFrame(
        @Field("userId") userId: Int,
        @Field("avatarFrameId") frameId: Int
    ): Call<RQResult<FrameIdModel>>
}
