/*
 * Holds a JSON object's optional string key and its optional list of ValueX under values.
 */
package cn.peltetro.rq.api.model.fitness

import cn.peltetro.rq.api.model.ValueX
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntensityPeriodModel(
    @Json(name = "key")
    val key: String?,
    @Json(name = "values")
    val values: List<ValueX>?
)
