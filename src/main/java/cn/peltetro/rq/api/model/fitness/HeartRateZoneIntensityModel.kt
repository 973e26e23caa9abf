/*
 * Holds one heart-rate zone's lower and upper bound, either possibly null.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRateZoneIntensityModel(

    val lower: Int?,

    val upper: Int?,

)
