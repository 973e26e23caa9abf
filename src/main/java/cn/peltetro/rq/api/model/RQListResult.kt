/*
 * Response envelope with an optional status code, message and list of T.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RQListResult<T>(val syscode: Int?, val sysmsg: String?, val data:
	List<T>?)
