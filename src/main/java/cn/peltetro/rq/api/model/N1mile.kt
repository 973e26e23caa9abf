/*
 * Holds one reading whose time, grade, index, level and text may each be null when the JSON omits
 * them.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class N1mile(@Json(name = "at") val at: String?,
                  @Json(name = "grade") val grade: String?,
                  @Json(name = "index") val index: Int?,
                  @Json(name = "lv") val lv: Double?,
                  @Json(name = "text") val text: String?)
