package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON model of the run level detail: training speeds and race results.
 */
@JsonClass(generateAdapter = true)
data class RunlevelDetailModel(
    @Json(name = "e_speed") val eSpeed: Double?,
    @Json(name = "m_speed") val mSpeed: Double?,
    @Json(name = "t_speed") val tSpeed: Double?,
    @Json(name = "a_speed") val aSpeed: Double?,
    @Json(name = "i_speed") val iSpeed: Double?,
    @Json(name = "r_speed") val rSpeed: Double?,
    @Json(name = "marathon") val marathon: String?,
    @Json(name = "half") val half: String?,
    @Json(name = "n_10km") val n10km: String?,
    @Json(name = "n_5km") val n5km: String?,
    @Json(name = "n_3km") val n3km: String?,
    @Json(name = "n_1mile") val n1mile: String?,
)
