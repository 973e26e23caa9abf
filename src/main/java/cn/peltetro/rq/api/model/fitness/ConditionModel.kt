/*
 * Holds four optional values for one entry under the keys "condition", "date", "fatigue" and
 * "fitness", keeping the date as an unparsed string.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionModel(
    @Json(name = "condition")
    val condition: Double?,
    @Json(name = "date")
    val date: String?,
    @Json(name = "fatigue")
    val fatigue: Double?,
    @Json(name = "fitness")
    val fitness: Double?
)
