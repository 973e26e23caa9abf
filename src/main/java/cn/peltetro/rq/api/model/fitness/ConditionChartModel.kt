/*
 * Pairs an optional string key with an optional list of ValuesModel entries read from JSON.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionChartModel(
    @Json(name = "key")
    val key: String?,
    @Json(name = "values")
    val values: List<ValuesModel>?
)
