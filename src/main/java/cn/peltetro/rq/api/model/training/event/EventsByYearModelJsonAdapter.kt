/*
 * Converts EventsByYearModel to and from a JSON object with the keys year, count and data. Each
 * value is handed to an adapter that is fetched once from Moshi in the constructor. Reading
 * accepts the names in any order, collects the values into locals, and builds the model once the
 * object ends. Writing emits all three names in a fixed order.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventsByYearModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventsByYearModel>() {
    /**
     * selectName returns the index of a name in this list, so 0 is year, 1 is count and 2 is data;
     * the branches in fromJson must change whenever this order changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("year", "count", "data")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "year")

    private val nullableListOfEventModelAdapter =
        moshi.adapter<List<EventModel>?>(
            Types.newParameterizedType(List::class.java, EventModel::class.java),
            emptySet(),
            "events",
        )

    /**
     * The capacity of 39 is the exact length of the result: 21 characters for the prefix, 17 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("EventsByYearModel").append(')') }

    override fun fromJson(reader: JsonReader): EventsByYearModel? {
        var result: EventsByYearModel? = null
        reader.beginObject()
        var year: Int? = null
        var count: Int? = null
        var events: List<EventModel>? = null
        // A key missing from the input leaves its field null; if a key appears twice, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> year = nullableIntAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                2 -> events = nullableListOfEventModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result =
            EventsByYearModel(
                year = year,
                count = count,
                events = events,
            )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EventsByYearModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("year")
        nullableIntAdapter.toJson(writer, value_.year)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("data")
        nullableListOfEventModelAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
