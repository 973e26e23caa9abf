/*
 * Holds two nullable integers read from the JSON keys half and marathon, both defaulting to null.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventSummaryModel(
    @Json(name = "half")
    var half: Int? = null,

    @Json(name = "marathon")
    var marathon: Int? = null
)
