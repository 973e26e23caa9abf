package app.api

import cn.peltetro.rq.api.model.NotificationModel
import cn.peltetro.rq.api.model.RQResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API for fetching notifications.
 */
interface NotificationApi {

    /**
     * Fetches notification list with pagination.
     *
     * @param userId User ID
     * @param afterId Paging cursor
     * @return Call that returns list of notifications
     */
    @GET("https://www.service-host.example/v1/notification-list")
    fun fetchNotifications(
        @Query("userId") userId: Int,
        @Query("afterId") afterId: Int?
    ): Call<RQResult<List<NotificationModel>>>
}
