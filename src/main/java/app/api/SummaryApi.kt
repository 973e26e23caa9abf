package app.api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.statistic.StatisticModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API for fetching statistics and summary data.
 */
interface SummaryApi {

    /**
     * Fetches summary statistics.
     *
     * @param userId User ID
     * @param date Date of the period
     * @param summaryType Summary type
     * @return Call that returns statistics data
     */
    @GET("https://www.service-host.example/v1/summary")
    fun getStatistic(
        @Query("userId") userId: Int,
        @Query("date") date: String,
        @Query("type") summaryType: String?
    ): Call<RQResult<StatisticModel>>
}
