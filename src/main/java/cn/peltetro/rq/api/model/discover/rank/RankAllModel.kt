/*
 * Groups a list read from the "ranking" key with myRank, isRanking, MyRankModel data and
 * modifiedAt. modifiedAt is kept as an unparsed string, and only the list has a declared default.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankAllModel(
    @Json(name = "ranking")
    var rankModels: List<RankModel>? = null,
    @Json(name = "myRank")
    var myRank: Int?,
    @Json(name = "isRanking")
    var isRanking: Boolean?,
    @Json(name = "myRankData")
    var myRankModel: MyRankModel?,
    @Json(name = "modifiedAt")
    var modifiedAt: String?
)
