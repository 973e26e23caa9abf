/*
 * Carries one leaderboard payload that Moshi decodes and Android passes as a Parcelable. @Json
 * maps each property to its JSON key, and every property defaults to null, so absent keys leave it
 * null.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class LeaderboardModel(
    @Json(name = "leaderboardList")
    var rankList: List<RankList>? = null,
    @Json(name = "modifiedAt")
    var modifiedAt: String? = null,
    @Json(name = "myRankData")
    var myRankData: MyRankData? = null,
    @Json(name = "ranking")
    var ranks: List<RankModel>? = null,
    @Json(name = "thisLeaderboard")
    var rankInfoModel: RankInfoModel? = null
) : Parcelable
