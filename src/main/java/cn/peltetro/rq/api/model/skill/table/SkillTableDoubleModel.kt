/*
 * Holds six nullable decimal values stored under JSON keys "e", "m", "t", "a", "i" and "r"; absent
 * keys stay null.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillTableDoubleModel(
    @Json(name = "e") val zone1: Double?,
    @Json(name = "m") val zone2: Double?,
    @Json(name = "t") val zone3: Double?,
    @Json(name = "a") val zone4: Double?,
    @Json(name = "i") val zone5: Double?,
    @Json(name = "r") val zone6: Double?,
)
