/*
 * Declares one Retrofit call for a user's personal bests; a null userId leaves that query
 * parameter out of the request.
 */
package api

import retrofit2.Call
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.personalBest.HistoryBestModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PersonalBestService {
    @GET("https://api.service.example/v1/pb")
    fun getPersonalBest(@Query("userId")userId: Int?): Call<RQResult<HistoryBestModel>>

}
