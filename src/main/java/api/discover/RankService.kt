/*
 * Declares a single Retrofit GET for the leaderboard. The filters default to null, so Kotlin
 * callers pass only the ones they need.
 */
package api.discover

import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

interface RankService {
    /**
     * Null filters are left out of the query. The limit is non-null, so it is always sent, and it
     * is 100 unless the caller gives another value.
     */
    @GET("https://api.example/v2/leaderboard")
    fun getLeaderboard(
        @Query("userId") userId:Int? = null,
        @Query("id") id:Int? = null,
        @Query("genderId") genderId:Int? = null,
        @Query("offset") offset:Int? = null,
        @Query("lang") lang:String? = null,
        @Query("limit") limit: Int = 100
    ) : Call<RQResult<LeaderboardModel>>

}
