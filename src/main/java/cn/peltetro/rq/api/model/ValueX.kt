/*
 * Pairs a nullable label string with a nullable integer value.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueX(
    @Json(name = "label")
    val label: String?,
    @Json(name = "value")
    val value: Int?
)
