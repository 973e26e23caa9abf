/*
 * Holds a JSON pair of nullable values: integer "x" and double "y".
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValuesModel(
        @Json(name = "x") val x: Int?,
        @Json(name = "y") val y: Double?
)
