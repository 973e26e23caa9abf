/*
 * Holds one dated condition record from JSON: condition, fatigue and fitness as optional doubles
 * and date as an optional string.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Condition(
        @Json(name = "condition") var condition: Double? = null,
        @Json(name = "date") var date: String? = null,
        @Json(name = "fatigue") var fatigue: Double? = null,
        @Json(name = "fitness") var fitness: Double? = null
)
