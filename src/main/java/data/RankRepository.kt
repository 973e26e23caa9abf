package data

import account.ApiClient
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import cn.peltetro.rq.api.model.discover.rank.RankingLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The user's own place on the leaderboard, from ApiClient.rankService (/v2/leaderboard). */
object RankRepository {

    fun interface RankCallback {
        fun onRank(rank: RankingLog?)
    }

    /** The user's row of the first leaderboard; null when unranked or when the call fails. */
    fun getMyRank(userId: Int, callback: RankCallback) {
        ApiClient.rankService.getLeaderboard(userId = userId)
            .enqueue(object : Callback<RQResult<LeaderboardModel>> {
                override fun onResponse(call: Call<RQResult<LeaderboardModel>>, response: Response<RQResult<LeaderboardModel>>) {
                    val body = response.body()
                    val ok = response.isSuccessful && (body?.syscode == null || body.syscode == 200)
                    callback.onRank(if (ok) body?.data?.myRankData?.rankingLog else null)
                }

                override fun onFailure(call: Call<RQResult<LeaderboardModel>>, t: Throwable) {
                    callback.onRank(null)
                }
            })
    }
}
