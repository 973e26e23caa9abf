/*
 * Holds one record for Moshi, with @Json mapping each JSON key to its property.
 * @JsonClass(generateAdapter = true) requests a generated adapter like the MeModel one. Every
 * property is a nullable var that defaults to null, so any subset of keys decodes, and an absent
 * key leaves null.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeRecordModel(
    @Json(name = "ts_training_at")
    var timestamp: Double? = null,
    @Json(name = "tz_offset_m")
    var minutesFromGMT: Int? = null,
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "training_at")
    var trainingAt: String? = null,
    @Json(name = "distance")
    var distance: Int? = null,
    @Json(name = "total_time")
    var seconds: Int? = null,
    @Json(name = "avg_speed")
    var speed: Double? = null,
    @Json(name = "avg_hr")
    var heartRate: Int? = null,
    @Json(name = "realtime_runlevel")
    var runlevel: Double? = null,
    @Json(name = "sport_id")
    var sportId: Int? = null,
    @Json(name = "total_point")
    var point: Double? = null,
    @Json(name = "uploaded_photo_url")
    var photoUrlString: String? = null,
)
