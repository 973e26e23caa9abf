/*
 * Holds one runlevel payload whose eight properties map to short JSON keys through @Json names,
 * and is read and written by RunlevelModelJsonAdapter.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so any key missing from the JSON leaves that
 * property null.
 */
@JsonClass(generateAdapter = true)
data class RunlevelModel(
        @Json(name = "isVip") val isVIP: Boolean?,
        @Json(name = "crl") val currentRunlevel: Double?,
        @Json(name = "rlBadgeLv") val badgeLevel: Int?,
        @Json(name = "ratio") val runlevelBarRatio: Float?,
        @Json(name = "rlArr") val runlevelArray: List<RunlevelHistoryModel>?,
        @Json(name = "runlevel") val runlevelDetailModel: RunlevelDetailModel?,
        @Json(name = "rrlArr") val raceRunlevelArray: RaceRunlevelArray?,
        @Json(name = "rrlType") val raceRunlevelType: RaceRunlevelType?
)
