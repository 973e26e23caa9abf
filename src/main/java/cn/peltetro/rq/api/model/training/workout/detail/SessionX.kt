/*
 * Holds one workout session step as read from JSON; every property is nullable and defaults to
 * null, so any key may be missing, and the JSON key ref_id maps to referenceId.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generateAdapter flag makes Moshi use SessionXJsonAdapter instead of reflection for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class SessionX(
    @Json(name = "targetText")
    var targetText: String? = null,
    @Json(name = "ref_id")
    var referenceId: Int? = null,
    @Json(name = "duration")
    var duration: Int? = null,
    @Json(name = "durationType")
    var durationType: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "targetMax")
    var targetMax: Double? = null,
    @Json(name = "targetMin")
    var targetMin: Double? = null,
    @Json(name = "targetType")
    var targetType: Int? = null,
    @Json(name = "convertedTargetMax")
    var convertedTargetMax: Double? = null,
    @Json(name = "convertedTargetMin")
    var convertedTargetMin: Double? = null,
    @Json(name = "type")
    var type: Int? = null
)
