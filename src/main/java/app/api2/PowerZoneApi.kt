/*
 * Reads and writes a user's power-zone settings at one URL. A GET takes a user id, and a
 * form-encoded POST sends critical power and five zone ratios. Both return a PowerZoneModel inside
 * RQResult.
 */
package app.api2

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.powerZone.PowerZoneModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PowerZoneApi {
    @GET("https://www.api.example/v2/power-zone")
    fun getPowerZone(
        @Query("userId") userId: Int
    ): Call<RQResult<PowerZoneModel>>

    /**
     * Retrofit leaves any null Int? field out of the form body, so only the non-null values are
     * sent.
     */
    @FormUrlEncoded
    @POST("https://www.api.example/v2/power-zone")
    fun postPowerZone(
        @Field("userId") userId: Int,
        @Field("criticalPower") criticalPower: Int?,
        @Field("zone1Ratio") powerZone1: Int?,
        @Field("zone2Ratio") powerZone2: Int?,
        @Field("zone3Ratio") powerZone3: Int?,
        @Field("zone4Ratio") powerZone4: Int?,
        @Field("zone5Ratio") powerZone5: Int?
    ): Call<RQResult<PowerZoneModel>>
}
