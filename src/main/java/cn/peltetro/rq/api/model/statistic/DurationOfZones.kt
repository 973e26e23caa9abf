/*
 * Holds two optional integer lists, heartRate and pace, each defaulting to null when absent.
 */
package cn.peltetro.rq.api.model.statistic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationOfZones(
    @Json(name = "heartRate")
    var heartRate: List<Int>? = null,
    @Json(name = "pace")
    var pace: List<Int>? = null
)
