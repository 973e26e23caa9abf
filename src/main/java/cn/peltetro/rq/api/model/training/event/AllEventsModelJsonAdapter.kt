/*
 * Converts AllEventsModel to and from a JSON object with the keys summary, countdown and events,
 * handing each value to an adapter that Moshi supplies for its type. fromJson collects the values
 * into locals in whatever order the keys arrive, then builds the model once the object closes.
 * toJson always writes the three keys in a fixed order.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllEventsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AllEventsModel>() {
    /**
     * selectName returns a position in this list, so the branches 0, 1 and 2 in fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "countdown", "events")

    private val nullableEventSummaryModelAdapter: JsonAdapter<EventSummaryModel?> =
        moshi.adapter(EventSummaryModel::class.java, emptySet(), "summary")

    private val nullableEventModelAdapter: JsonAdapter<EventModel?> =
        moshi.adapter(EventModel::class.java, emptySet(), "firstCountDown")

    private val nullableListOfEventsByYearModelAdapter:
        JsonAdapter<List<EventsByYearModel>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EventsByYearModel::class.java
            ), emptySet(), "eventsByYear"
    )

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AllEventsModel").append(')')
        }

    /**
     * A key absent from the input leaves its local null, and a repeated key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): AllEventsModel {
        var summary: EventSummaryModel? = null
        var firstCountDown: EventModel? = null
        var eventsByYear: List<EventsByYearModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> summary = nullableEventSummaryModelAdapter.fromJson(reader)
                1 -> firstCountDown = nullableEventModelAdapter.fromJson(reader)
                2 -> eventsByYear = nullableListOfEventsByYearModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1. Both the name and its value are skipped so the reader
                    // lands on the next key.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AllEventsModel(
            summary = summary,
            firstCountDown = firstCountDown,
            eventsByYear = eventsByYear
        )
    }

    override fun toJson(writer: JsonWriter, value: AllEventsModel?) {
        // A null model throws rather than being written as JSON null. Wrapping the adapter with
        // nullSafe() allows null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        with(writer) {
            name("summary")
            nullableEventSummaryModelAdapter.toJson(this, value.summary)
            name("countdown")
            nullableEventModelAdapter.toJson(this, value.firstCountDown)
            name("events")
            nullableListOfEventsByYearModelAdapter.toJson(this, value.eventsByYear)
        }
        writer.endObject()
    }
}
