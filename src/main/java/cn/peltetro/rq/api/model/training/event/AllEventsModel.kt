/*
 * Holds one parsed events response: an optional summary, a countdown event and per-year event
 * groups, each left null when its key is missing.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllEventsModel(
    @Json(name = "summary")
    var summary: EventSummaryModel? = null,
    @Json(name = "countdown")
    var firstCountDown: EventModel? = null,
    @Json(name = "events")
    var eventsByYear: List<EventsByYearModel>? = null
)
