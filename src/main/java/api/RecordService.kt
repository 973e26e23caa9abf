/*
 * Declares the Retrofit endpoints for reading, editing, re-analysing, deleting and uploading
 * records, and for reading and sending a record's messages. Each method only builds a Call, so
 * nothing is sent until the caller executes or enqueues it, and every reply comes back wrapped in
 * RQResult. The absolute URLs in the annotations override any base URL the Retrofit instance was
 * built with. Some calls carry a token, while others send only userId and recordId.
 */
package api

import retrofit2.http.FieldMap
import retrofit2.http.Field
import retrofit2.http.DELETE
import retrofit2.Call
import cn.peltetro.rq.api.model.MessageModel
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.SentMessageModel
import cn.peltetro.rq.api.model.TrkptModel
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordIdModel
import cn.peltetro.rq.api.model.record.RecordV2Model
import okhttp3.RequestBody
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.HashMap

interface RecordService {
    /**
     * Laps here and track points in the next call are requested by user and record id alone, with
     * no token.
     */
    @GET("https://api.service.example/v2/record-lap")
    fun getLaps(
        @Query("userId") userId: Int,
        @Query("recordId") recordId: Int
    ): Call<RQResult<List<LapV2Model>>>

    @GET("https://api.service.example/v2/record-detail")
    fun getTrkpts(
        @Query("userId") userId: Int,
        @Query("recordId") recordId: Int
    ): Call<RQResult<List<TrkptModel>>>

    @GET("https://api.service.example/v2/record")
    fun getRecord(
        @Query("userId") userId: Int,
        @Query("token") token: String,
        @Query("recordId") recordId: Int
    ): Call<RQResult<RecordV2Model>>

    /**
     * The fixed userId and recordId fields are sent as form data next to every entry of fields,
     * and Retrofit rejects a null key or value in that map.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/v1/record")
    fun editRecord(

        @Field("userId") userId: Int,
        @Field("recordId") recordId: Int,
        @FieldMap fields: HashMap<String, Any>
    ): Call<RQResult<Any>>

    /**
     * isPace goes over the wire as an Int rather than a Boolean.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/v1/record-reanalyzing")
    fun postReAnalyze(
        @Field("userId")userId: Int,
        @Field("token") token: String,
        @Field("recordId")recordId: Int,
        @Field("isPace")isPaceInt: Int
    ) : Call<RQResult<Any>>

    /**
     * A DELETE carries no form body here, so the identifiers travel in the query string.
     */
    @DELETE("https://api.service.example/v1/record")
    fun deleteRecord(@Query("userId")userId: Int,
                     @Query("token")token: String,
                     @Query("recordId")recordId: Int): Call<RQResult<Any>>



    /**
     * Each part is a RequestBody the caller builds with its own media type, and a null flag leaves
     * that part out. The file part's name carries a quoted filename, so the file is sent as run.rq
     * in its Content-Disposition header.
     */
    @Multipart
    @POST("https://api.service.example/v2/upload-record")
    fun postRecord(
        @Part("userId") userId: RequestBody,
        @Part("token") token: RequestBody,
        @Part("extension") extension: RequestBody,
        @Part("sourceId") sourceId: RequestBody,
        @Part("file\"; filename=\"run.rq\" ") file: RequestBody,
        @Part("flag") flag: RequestBody?): Call<RQResult<RecordIdModel>>

    /** Coach/athlete messages on a record (no interface in the tree; path of the stand-in). */
    @GET("https://api.service.example/v1/record-message")
    fun getRecordMessages(
        @Query("userId") userId: Int,
        @Query("token") token: String,
        @Query("recordId") recordId: Int,
        @Query("dataVersion") dataVersion: Int
    ): Call<RQResult<List<MessageModel>>>

    /**
     * Sends one message about a record to receiverId, and the reply holds the message as it was
     * sent.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/v1/record-message")
    fun postRecordMessage(
        @Field("userId") userId: Int,
        @Field("token") token: String,
        @Field("recordId") recordId: Int,
        @Field("receiverId") receiverId: Int,
        @Field("message") message: String
    ): Call<RQResult<SentMessageModel>>

}
