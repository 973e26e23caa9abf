/*
 * Declares the Retrofit calls for a user's shoes: add, update or delete one pair, upload its
 * photo, link a pair to a record, and read one pair or the list. Add and update take a field map
 * that the caller builds, so the form keys are chosen by the caller. The other calls name their
 * parameters. Each reply comes wrapped in RQResult.
 */
package app.api2

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.shoes.ShoesListModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface ShoesApi {
    /**
     * The reply holds only an Int in RQResult, not a full ShoesModel.
     */
    @FormUrlEncoded
    @POST("https://www.api.example/v1/shoes")
    fun addShoes(
        @FieldMap fields: HashMap<String, Any>
    ): Call<RQResult<Int>>

    @FormUrlEncoded
    @PUT("https://www.api.example/v1/shoes")
    fun updateShoes(
        @FieldMap fields: HashMap<String, Any>
    ): Call<RQResult<ShoesModel>>

    @DELETE("https://www.api.example/v1/shoes")
    fun deleteShoes(
        @Query("userId") userId: Int,
        @Query("shoesId") shoesId: Int
    ): Call<RQResult<Any>>

    /**
     * Each part is a RequestBody that the caller builds. The photo part name closes its own quote
     * and appends a filename, so the part header always says photo.jpg, whatever file is sent.
     */
    @Multipart
    @POST("https://www.api.example/v1/shoes-photo")
    fun postShoesPhoto(
        @Part("userId") userId: RequestBody,
        @Part("shoesId") shoesId: RequestBody,
        @Part("photo\"; filename=\"photo.jpg\" ") file: RequestBody
    ): Call<RQResult<ShoesModel>>

    /**
     * Retrofit leaves a null shoesId out of the form body.
     */
    @FormUrlEncoded
    @POST("https://www.api.example/v1/record-shoes")
    fun setRecordShoes(
        @Field("userId") userId: Int,
        @Field("recordId") recordId: Int,
        @Field("shoesId") shoesId: Int?
    ): Call<RQResult<Any>>

    @GET("https://www.api.example/v1/shoeses")
    fun getShoesList(
        @Query("userId") userId: Int,
        @Query("isShowRetired") isShowRetired: Boolean
    ): Call<RQResult<ShoesListModel>>

    @GET("https://www.api.example/v1/shoes")
    fun getShoes(
        @Query("userId") userId: Int,
        @Query("id") shoesId: Int
    ): Call<RQResult<ShoesModel>>
}
