/*
 * Holds six optional integers that map to snake_case JSON keys, each defaulting to null.
 */
package cn.peltetro.rq.api.model.powerZone

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use PowerZoneModelJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class PowerZoneModel(
  @Json(name = "critical_power")
  var criticalPower: Int? = null,
  @Json(name = "zone1_ratio")
  var zone1Ratio: Int? = null,
  @Json(name = "zone2_ratio")
  var zone2Ratio: Int? = null,
  @Json(name = "zone3_ratio")
  var zone3Ratio: Int? = null,
  @Json(name = "zone4_ratio")
  var zone4Ratio: Int? = null,
  @Json(name = "zone5_ratio")
  var zone5Ratio: Int? = null,
)
