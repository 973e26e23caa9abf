/*
 * Pairs an optional label string with an optional Double value, both read from JSON.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointArrayModel(
    @Json(name = "label")
    val label: String?,
    @Json(name = "value")
    val value: Double?
)
