/*
 * Carries an optional isTop flag from JSON, null when absent or null.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsTopModel(
    @Json(name = "isTop")
    var isTop: Boolean? = null
)
