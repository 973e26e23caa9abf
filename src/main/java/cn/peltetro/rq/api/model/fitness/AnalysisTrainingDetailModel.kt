/*
 * Holds two series read from the JSON keys "timestamp" and "value", either of which may be missing
 * or null.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalysisTrainingDetailModel(
    @Json(name = "timestamp")
    val timestamps: List<Double>?,
    @Json(name = "value")
    val values: List<Double>?
)
