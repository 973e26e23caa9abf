/*
 * Holds one reading with a time, grade, index, numeric level and text, each nullable so an absent
 * key leaves it null.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class N10km(@Json(name = "at") val at: String?,
                 @Json(name = "grade") val grade: String?,
                 @Json(name = "index") val index: Int?,
                 @Json(name = "lv") val lv: Double?,
                 @Json(name = "text") val text: String?)
