/*
 * Holds the same five nullable JSON fields as N3km, read from keys of identical names.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class N5km(
  @Json(name = "at") val at: String?,
  @Json(name = "grade") val grade: String?,
  @Json(name = "index") val index: Int?,
  @Json(name = "lv") val lv: Double?,
  @Json(name = "text") val text: String?
)
