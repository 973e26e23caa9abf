/*
 * Carries one nullable number, read from the JSON key ref_value.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRankModel(
    @Json(name = "ref_value")
    val runlevel:Double? = null
)
