/*
 * Envelope like RQListResult, but data is a single optional T.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RQResult<T>(val syscode: Int?, val sysmsg: String?, val data: T?)
