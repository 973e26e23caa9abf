/*
 * Holds optional pace and heart-rate series, each a list of Doubles, whose JSON keys match the
 * property names.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationModel(
    var pace: List<Double>?,
    var heartRate:List<Double>?

)
