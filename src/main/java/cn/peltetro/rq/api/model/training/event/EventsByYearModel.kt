/*
 * Holds one year's events as parsed from JSON, with the list under the key "data" stored as
 * events.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsByYearModel(
    @Json(name = "year")
    var year: Int? = null,
    @Json(name = "count")
    var count: Int? = null,
    @Json(name = "data")
    var events: List<EventModel>? = null
)
