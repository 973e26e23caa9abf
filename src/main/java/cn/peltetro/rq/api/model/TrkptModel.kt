/*
 * Holds one track point decoded from a JSON object, with each property bound to a snake_case key
 * through @Json. Every field is nullable, so a missing key or a JSON null leaves that field null
 * instead of failing the parse. TrkptModelJsonAdapter reads and writes these same sixteen keys in
 * this constructor order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property lss carries the leg_spring_stiffness key.
 */
@JsonClass(generateAdapter = true)
data class TrkptModel(
    @Json(name = "altitude") val altitude: Double?,
    @Json(name = "cadence") val cadence: Int?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "heart_rate") val heartRate: Double?,
    @Json(name = "is_pause") val isPause: Boolean?,
    @Json(name = "position_lat") val positionLat: Double?,
    @Json(name = "position_long") val positionLong: Double?,
    @Json(name = "sec") val sec: Int?,
    @Json(name = "speed") val speed: Double?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "stance_time") val stanceTime: Int?,
    @Json(name = "power") val power: Double?,
    @Json(name = "vertical_oscillation") val verticalOscillation: Double?,
    @Json(name = "form_power") val formPower: Double?,
    @Json(name = "leg_spring_stiffness") val lss: Double?,
    @Json(name = "air_power") val airPower: Double?,
)
