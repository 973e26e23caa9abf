/*
 * Wraps a nullable url string taken from the JSON key url.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlModel(
    @Json(name = "url")
    val url: String?,
)
