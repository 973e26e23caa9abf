/*
 * Holds a Moshi-mapped response carrying a status code, a message and an integer count.
 */
package cn.peltetro.rq.api.model.shoes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxShoesModel (
        @Json(name="syscode") val code:Int?,
        @Json(name="sysmsg") val message:String?,
        @Json(name="data") val count:Int?
)
