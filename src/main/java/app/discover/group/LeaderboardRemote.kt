/*
 * Fetches a leaderboard page through the rank service of ApiClient, following the same enqueue,
 * unwrap and callback path as the discover requests, with the current display language added to
 * the request.
 */
package app.discover.group

import android.util.Log
import account.ApiClient
import callback.ResultCallback
import app.ext.logTag
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.RQResult
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LeaderboardRemote {

    fun getLeaderboard(id: Int?, genderId: Int?, offset: Int?, callback: ResultCallback<LeaderboardModel>) {
        val uid = PrefHelper.getInt("USER_ID", 0)
        // The language is read at call time, so a language change takes effect on the next
        // request.
        val language = UnitFormatter.currentLanguage()
        // Arguments go in the rank service's order: user id (0 becomes null), id, genderId,
        // offset, language; id, genderId and offset may each be null.
        ApiClient.instance.rankService.getLeaderboard(
            if (uid != 0) uid else null, id, genderId, offset, language
        ).enqueue(
            object : Callback<RQResult<LeaderboardModel>> {
                override fun onResponse(call: Call<RQResult<LeaderboardModel>>, response: Response<RQResult<LeaderboardModel>>) {
                    val model = ApiClient.instance.unwrapResultOrReport(response, callback) ?: return
                    Log.d(logTag(), "getLeaderboard success")
                    callback.onSuccess(model)
                }

                override fun onFailure(call: Call<RQResult<LeaderboardModel>>, t: Throwable) {
                    Log.d(logTag(), "getLeaderboard onFailure: ${t.localizedMessage}")
                    callback.onError(t.localizedMessage ?: t.toString())
                }
            }
        )
    }
}
