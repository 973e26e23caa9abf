/*
 * Converts Session to and from JSON with Moshi's streaming reader and writer. The constructor asks
 * the given Moshi for one delegate adapter per value type, and these read-only delegates are then
 * shared across all fields of that type. fromJson matches keys through options by index, so the
 * order of names there must match the branches in its when. toJson writes the properties under
 * their JSON keys in one fixed order.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    /**
     * Indices 0 to 12 follow this order, so adding a field means appending its name here and
     * adding a matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetText", "ref_id",
            "convertedTargetMax", "convertedTargetMin", "duration", "durationType", "name",
            "repeatTimes", "sessions", "targetMax", "targetMin", "targetType", "type")

    /**
     * Shared by targetText and name; the last argument only labels the first property that uses
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "targetText")

    /**
     * javaObjectType gives the boxed Integer type; this adapter serves all six Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "referenceId")

    /**
     * Serves all four Double properties, both the raw and the converted target bounds.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "convertedTargetMax")

    /**
     * Types.newParameterizedType passes the SessionX element type along, so each list entry is
     * read through Moshi's SessionX adapter.
     */
    private val nullableListOfSessionXAdapter: JsonAdapter<List<SessionX>?> =
            moshi.adapter<List<SessionX>?>(Types.newParameterizedType(List::class.java,
            SessionX::class.java), emptySet(), "sessions")

    override fun toString(): String = "GeneratedJsonAdapter(Session)"

    override fun fromJson(reader: JsonReader): Session {
        // Locals start null, so a key missing from the input gives a null property, as the data
        // class defaults would.
        var targetText: String? = null
        var referenceId: Int? = null
        var convertedTargetMax: Double? = null
        var convertedTargetMin: Double? = null
        var duration: Int? = null
        var durationType: Int? = null
        var name: String? = null
        var repeatTimes: Int? = null
        var sessions: List<SessionX>? = null
        var targetMax: Double? = null
        var targetMin: Double? = null
        var targetType: Int? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> targetText = nullableStringAdapter.fromJson(reader)
                1 -> referenceId = nullableIntAdapter.fromJson(reader)
                2 -> convertedTargetMax = nullableDoubleAdapter.fromJson(reader)
                3 -> convertedTargetMin = nullableDoubleAdapter.fromJson(reader)
                4 -> duration = nullableIntAdapter.fromJson(reader)
                5 -> durationType = nullableIntAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> repeatTimes = nullableIntAdapter.fromJson(reader)
                // If a key appears twice, the later value overwrites the earlier one.
                8 -> sessions = nullableListOfSessionXAdapter.fromJson(reader)
                9 -> targetMax = nullableDoubleAdapter.fromJson(reader)
                10 -> targetMin = nullableDoubleAdapter.fromJson(reader)
                11 -> targetType = nullableIntAdapter.fromJson(reader)
                12 -> type = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed to move past an unknown pair; for
                    // {"foo":1,"name":"Run"}, "foo" and 1 are dropped and name becomes "Run".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a malformed object throws before any Session exists.
        return Session(
            targetText = targetText,
            referenceId = referenceId,
            convertedTargetMax = convertedTargetMax,
            convertedTargetMin = convertedTargetMin,
            duration = duration,
            durationType = durationType,
            name = name,
            repeatTimes = repeatTimes,
            sessions = sessions,
            targetMax = targetMax,
            targetMin = targetMin,
            targetType = targetType,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: Session?) {
        // A null Session cannot be written directly; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetText")
        nullableStringAdapter.toJson(writer, value_.targetText)
        writer.name("ref_id")
        nullableIntAdapter.toJson(writer, value_.referenceId)
        writer.name("convertedTargetMax")
        nullableDoubleAdapter.toJson(writer, value_.convertedTargetMax)
        writer.name("convertedTargetMin")
        nullableDoubleAdapter.toJson(writer, value_.convertedTargetMin)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("durationType")
        nullableIntAdapter.toJson(writer, value_.durationType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("repeatTimes")
        nullableIntAdapter.toJson(writer, value_.repeatTimes)
        writer.name("sessions")
        nullableListOfSessionXAdapter.toJson(writer, value_.sessions)
        writer.name("targetMax")
        nullableDoubleAdapter.toJson(writer, value_.targetMax)
        writer.name("targetMin")
        nullableDoubleAdapter.toJson(writer, value_.targetMin)
        writer.name("targetType")
        nullableIntAdapter.toJson(writer, value_.targetType)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        // Closes the object opened above; every name written in between must be followed by its
        // value.
        writer.endObject()
    }
}
