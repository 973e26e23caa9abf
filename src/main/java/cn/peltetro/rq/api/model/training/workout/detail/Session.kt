/*
 * Holds one workout session read from JSON: target text, raw and converted target ranges, duration
 * and its type, a repeat count, a type code and nested SessionX entries. Every property is a
 * nullable var defaulting to null, so any key absent from the JSON leaves its property null.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only referenceId uses a JSON key that differs from its property name, namely ref_id.
 */
@JsonClass(generateAdapter = true)
data class Session(
    @Json(name = "targetText")
    var targetText: String? = null,
    @Json(name = "ref_id")
    var referenceId: Int? = null,
    @Json(name = "convertedTargetMax")
    var convertedTargetMax: Double? = null,
    @Json(name = "convertedTargetMin")
    var convertedTargetMin: Double? = null,
    @Json(name = "duration")
    var duration: Int? = null,
    @Json(name = "durationType")
    var durationType: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "repeatTimes")
    var repeatTimes: Int? = null,
    @Json(name = "sessions")
    var sessions: List<SessionX>? = null,
    @Json(name = "targetMax")
    var targetMax: Double? = null,
    @Json(name = "targetMin")
    var targetMin: Double? = null,
    @Json(name = "targetType")
    var targetType: Int? = null,
    @Json(name = "type")
    var type: Int? = null
)
