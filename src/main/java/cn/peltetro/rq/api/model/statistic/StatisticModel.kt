/*
 * Holds optional numeric statistics that all default to null. Several property names differ from
 * their JSON keys, such as count for cnt, badgeLevel for maxRlBadgeLv, runlevel for maxRunlevel
 * and seconds for secs.
 */
package cn.peltetro.rq.api.model.statistic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticModel(
    @Json(name = "ascent")
    var ascent: Double? = null,
    @Json(name = "avgSpeed")
    var avgSpeed: Double? = null,
    @Json(name = "cnt")
    var count: Int? = null,
    @Json(name = "durationOfZones")
    var durationOfZones: DurationOfZones? = null,
    @Json(name = "datesWithEvent")
    var datesWithEvent: Map<String, List<Int>>? = null,
    @Json(name = "maxRlBadgeLv")
    var badgeLevel: Int? = null,
    @Json(name = "maxRunlevel")
    var runlevel: Double? = null,
    @Json(name = "meters")
    var meters: Int? = null,
    @Json(name = "point")
    var point: Double? = null,
    @Json(name = "secs")
    var seconds: Int? = null
)
