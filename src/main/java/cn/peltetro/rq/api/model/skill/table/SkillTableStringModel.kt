/*
 * Holds six nullable texts under JSON keys "e", "m", "t", "a", "i" and "r"; each parameter
 * defaults to "－" when omitted.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillTableStringModel(
    @Json(name = "e") val zone1: String? = "－",
    @Json(name = "m") val zone2: String? = "－",
    @Json(name = "t") val zone3: String? = "－",
    @Json(name = "a") val zone4: String? = "－",
    @Json(name = "i") val zone5: String? = "－",
    @Json(name = "r") val zone6: String? = "－",
)
