/*
 * Holds an optional string key and an optional list of ValuesModel read from JSON.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainingDetailModel(
    @Json(name = "key")
    val key: String?,
    @Json(name = "values")
    val values: List<ValuesModel>?
)
