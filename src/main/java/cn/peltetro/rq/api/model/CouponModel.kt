/*
 * Every field is nullable, so JSON without data, syscode or sysmsg still produces a value.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponModel(
        @Json(name = "data") val data: String?,
        @Json(name = "syscode") val syscode: Int?,
        @Json(name = "sysmsg") val sysmsg: String?
)
