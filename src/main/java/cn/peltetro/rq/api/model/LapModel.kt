/*
 * Holds one lap's numbers (id, type, record id, distance and timer totals, speed, heart rate,
 * cadence, stance time, recovery seconds, ascent and descent) as Moshi maps them from snake_case
 * JSON keys. Every property is nullable, so a missing or null key becomes null rather than an
 * error.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapModel(
    val id: Int?,
    val type: Int?,
    @Json(name = "record_id")
    val recordId: Int?,
    @Json(name = "total_distance")
    val totalDistance: Double?,
    @Json(name = "total_timer_time")
    val totalTime: Double?,
    @Json(name = "avg_speed")
    val avgSpeed: Double?,
    @Json(name = "max_speed")
    val maxSpeed: Double?,
    @Json(name = "avg_hr")
    val avgHr: Double?,
    @Json(name = "max_hr")
    val maxHr: Int?,
    @Json(name = "avg_hrr")
    val avgHrr: Double?,
    @Json(name = "avg_cadence")
    val avgCadence: Double?,
    @Json(name = "max_cadence")
    val maxCadence: Int?,
    @Json(name = "avg_stance_time")
    val avgStanceTime: Double?,
    @Json(name = "recovery_sec")
    val recoverySecond: Int?,
    @Json(name = "total_ascent")
    val totalAscent: Int?,
    @Json(name = "total_descent")
    val totalDescent: Int?
)
