package app.api

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API for fetching training records.
 */
interface RecordApi {

    /**
     * Fetches training records with paging.
     *
     * @param userId User ID
     * @param limit Query limit count at once
     * @param lastTrainingAt Paging cursor
     * @param date Date
     * @return Call that returns list of training records
     */
    @GET("https://www.service-host.example/v2/activity")
    fun fetchRecords(
        @Query("userId") userId: Int,
        @Query("limit") limit: Int,
        @Query("lastTrainingAt") lastTrainingAt: String,
        @Query("date") date: String
    ): Call<RQResult<List<RecordOfListModel>>>
}
