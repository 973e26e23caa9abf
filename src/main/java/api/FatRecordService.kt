/*
 * Declares one Retrofit call that fetches a record's fat data by user id, record id and language,
 * wrapped in RQResult.
 */
package api

import retrofit2.Call
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.FatModel
import retrofit2.http.GET
import retrofit2.http.Query

interface FatRecordService {
    @GET("https://api.service.example/v2/act-fat")
    fun getFat(@Query("userId")userId: Int, @Query("refId")recordId: Int, @Query("lang")lang: String): Call<RQResult<FatModel>>
}
