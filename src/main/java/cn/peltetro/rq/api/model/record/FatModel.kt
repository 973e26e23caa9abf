/*
 * Holds optional carbohydrate and fat amounts, their energy ratios, a fat flag and a reason, with
 * every property defaulting to null.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the matching adapter class for this model.
 */
@JsonClass(generateAdapter = true)
data class FatModel(
    @Json(name = "carbohydrate")
    var carbohydrate: Double? = null,
    @Json(name = "carbohydrate_energy_ratio")
    var carbRatio: Double? = null,
    @Json(name = "fat")
    var fat: Double? = null,
    @Json(name = "fat_energy_ratio")
    var fatRatio: Double? = null,
    @Json(name = "isFat")
    var hasFat: Boolean? = null,
    var noFatReason: String? = null
)
