/*
 * Holds five optional JSON numbers. The keys cnt and secs map to count and seconds, and point and
 * avgSpeed are Double.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingSummaryModel(
    @Json(name = "cnt")
    val count: Int?,
    @Json(name = "secs")
    val seconds: Int?,
    @Json(name = "meters")
    val meters: Int?,
    @Json(name = "point")
    val point: Double?,
    @Json(name = "avgSpeed")
    val avgSpeed: Double?
)
