/*
 * Holds the same four optional JSON fields as Condition: condition, fatigue and fitness as doubles
 * and date as a string, all defaulting to null.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionModel(
        @Json(name = "condition") var condition: Double? = null,
        @Json(name = "date") var date: String? = null,
        @Json(name = "fatigue") var fatigue: Double? = null,
        @Json(name = "fitness") var fitness: Double? = null
)
