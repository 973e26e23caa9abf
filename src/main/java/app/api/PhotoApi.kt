package app.api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.UrlModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * API for photo uploads.
 */
interface PhotoApi {

    /**
     * Uploads user photo.
     *
     * @param userId User ID
     * @param token API token
     * @param file Photo file as RequestBody
     * @return Call that returns photo URL
     */
    @Multipart
    @POST("https://www.service-host.example/v1/photo")
    fun postProfilePhoto(
        @Part("userId") userId: RequestBody,
        @Part("token") token: RequestBody,
        @Part("photo\"; filename=\"photo.jpg\" ") file: RequestBody
    ): Call<RQResult<UrlModel>>

    /**
     * Uploads workout record photo.
     *
     * @param userId User ID
     * @param file Photo file as RequestBody
     * @param recordId Record ID
     * @return Call that returns photo URL
     */
    @Multipart
    @POST("https://www.service-host.example/v1/record-photo")
    fun uploadRecordPhoto(
        @Part("userId") userId: RequestBody,
        @Part("photo\"; filename=\"photo.jpg\" ") file: RequestBody,
        @Part("recordId") recordId: RequestBody
    ): Call<RQResult<UrlModel>>

    /**
     * Uploads event photo.
     *
     * @param userId User ID
     * @param token API token
     * @param photo Photo file as RequestBody
     * @param eventId Event ID
     * @param photoType Photo type
     * @return Call that returns upload result
     */
    @Multipart
    @POST("https://www.service-host.example/v1/event-photo")
    fun postEventPhoto(
        @Part("userId") userId: RequestBody,
        @Part("token") token: RequestBody,
        @Part("photo\"; filename=\"photo.jpg\" ") photo: RequestBody,
        @Part("eventId") eventId: RequestBody,
        @Part("photoType") photoType: RequestBody
    ): Call<RQResult<Any>>
}
