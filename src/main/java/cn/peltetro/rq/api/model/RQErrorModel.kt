/*
 * Error body whose JSON keys syscode and sysmsg map to code and message.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RQErrorModel(
        @Json(name = "syscode") val code: Int?,
        @Json(name = "sysmsg") val message: String?
)
