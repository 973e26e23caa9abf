/*
 * Converts LapModel to and from a JSON object using Moshi. When reading, fromJson matches each key
 * against one options table, and the key's index there picks the branch that fills a local. Each
 * value passes through one of two shared nullable adapters, for Int or for Double, before the
 * locals build a LapModel. When writing, toJson emits all sixteen keys in a fixed order through
 * the same two adapters.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

public class LapModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LapModel>() {
    /**
     * The position of each name is its branch number in fromJson, from 0 for "id" to 15 for
     * "total_descent", so reordering this list without renumbering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "record_id", "total_distance",
            "total_timer_time", "avg_speed", "max_speed", "avg_hr", "max_hr", "avg_hrr",
            "avg_cadence", "max_cadence", "avg_stance_time", "recovery_sec", "total_ascent",
            "total_descent")

    /**
     * Int::class.javaObjectType is the boxed Integer, so JSON null reads as null; this one adapter
     * serves all eight Int? properties, not only id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by all seven Double? properties; an integer such as 42 in the JSON still reads as
     * 42.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "totalDistance")

    /**
     * Produces "GeneratedJsonAdapter(LapModel)"; 30 is only the starting capacity of the builder.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LapModel").append(')')
    }

    /**
     * Every local starts as null, so a key absent from the input leaves its property null, and a
     * key that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): LapModel {
        var id: Int? = null
        var type: Int? = null
        var recordId: Int? = null
        var totalDistance: Double? = null
        var totalTime: Double? = null
        var avgSpeed: Double? = null
        var maxSpeed: Double? = null
        var avgHr: Double? = null
        var maxHr: Int? = null
        var avgHrr: Double? = null
        var avgCadence: Double? = null
        var maxCadence: Int? = null
        var avgStanceTime: Double? = null
        var recoverySecond: Int? = null
        var totalAscent: Int? = null
        var totalDescent: Int? = null
        // Throws if the next token is not the start of an object, so a bare array or value is
        // rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so "max_hr" gives 8 and sets maxHr,
            // and it returns -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> type = nullableIntAdapter.fromJson(reader)
                2 -> recordId = nullableIntAdapter.fromJson(reader)
                3 -> totalDistance = nullableDoubleAdapter.fromJson(reader)
                4 -> totalTime = nullableDoubleAdapter.fromJson(reader)
                5 -> avgSpeed = nullableDoubleAdapter.fromJson(reader)
                6 -> maxSpeed = nullableDoubleAdapter.fromJson(reader)
                7 -> avgHr = nullableDoubleAdapter.fromJson(reader)
                8 -> maxHr = nullableIntAdapter.fromJson(reader)
                9 -> avgHrr = nullableDoubleAdapter.fromJson(reader)
                10 -> avgCadence = nullableDoubleAdapter.fromJson(reader)
                11 -> maxCadence = nullableIntAdapter.fromJson(reader)
                12 -> avgStanceTime = nullableDoubleAdapter.fromJson(reader)
                13 -> recoverySecond = nullableIntAdapter.fromJson(reader)
                14 -> totalAscent = nullableIntAdapter.fromJson(reader)
                15 -> totalDescent = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name is needed, or the next loop would
                    // read that value as a key; nested objects and arrays are skipped whole.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object
        // continues from the right token.
        reader.endObject()
        return LapModel(
            id = id,
            type = type,
            recordId = recordId,
            totalDistance = totalDistance,
            totalTime = totalTime,
            avgSpeed = avgSpeed,
            maxSpeed = maxSpeed,
            avgHr = avgHr,
            maxHr = maxHr,
            avgHrr = avgHrr,
            avgCadence = avgCadence,
            maxCadence = maxCadence,
            avgStanceTime = avgStanceTime,
            recoverySecond = recoverySecond,
            totalAscent = totalAscent,
            totalDescent = totalDescent
        )
    }

    /**
     * Null properties are written as JSON null rather than left out, so the output always contains
     * all sixteen keys.
     */
    public override fun toJson(writer: JsonWriter, value: LapModel?) {
        // Only the LapModel itself may not be null; the message points callers to nullSafe() for
        // that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("record_id")
        nullableIntAdapter.toJson(writer, value.recordId)
        writer.name("total_distance")
        nullableDoubleAdapter.toJson(writer, value.totalDistance)
        writer.name("total_timer_time")
        nullableDoubleAdapter.toJson(writer, value.totalTime)
        writer.name("avg_speed")
        nullableDoubleAdapter.toJson(writer, value.avgSpeed)
        writer.name("max_speed")
        nullableDoubleAdapter.toJson(writer, value.maxSpeed)
        writer.name("avg_hr")
        nullableDoubleAdapter.toJson(writer, value.avgHr)
        writer.name("max_hr")
        nullableIntAdapter.toJson(writer, value.maxHr)
        writer.name("avg_hrr")
        nullableDoubleAdapter.toJson(writer, value.avgHrr)
        writer.name("avg_cadence")
        nullableDoubleAdapter.toJson(writer, value.avgCadence)
        writer.name("max_cadence")
        nullableIntAdapter.toJson(writer, value.maxCadence)
        writer.name("avg_stance_time")
        nullableDoubleAdapter.toJson(writer, value.avgStanceTime)
        writer.name("recovery_sec")
        nullableIntAdapter.toJson(writer, value.recoverySecond)
        writer.name("total_ascent")
        nullableIntAdapter.toJson(writer, value.totalAscent)
        writer.name("total_descent")
        nullableIntAdapter.toJson(writer, value.totalDescent)
        // Key order here follows the options table, though readers match keys by name and do not
        // depend on this order.
        writer.endObject()
    }
}
