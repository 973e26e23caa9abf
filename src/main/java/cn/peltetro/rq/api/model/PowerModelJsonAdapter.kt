/*
 * Converts PowerModel to and from a JSON object with eight keys, decoding values through one
 * shared Double? adapter and one shared Int? adapter. fromJson fills local variables in whatever
 * order the keys arrive and builds the model once the object closes. toJson writes all eight keys
 * back in the order of the options table.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PowerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PowerModel>() {
    /**
     * A key's position here is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avg_form_power",
            "avg_leg_spring_stiffness",
            "avg_power",
            "avg_stance_time",
            "avg_vertical_oscilation",
            "max_power",
            "running_effectiveness",
            "weight",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "formPower")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "stanceTime")

    /**
     * Every property is nullable and passed explicitly, so no presence mask is kept. A missing key
     * and a JSON null both yield null, and if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PowerModel {
        reader.beginObject()
        var formPower: Double? = null
        var legSpringStiffness: Double? = null
        var avgPower: Double? = null
        var stanceTime: Int? = null
        var verticalOscillation: Double? = null
        var maxPower: Int? = null
        var runningEffectiveness: Double? = null
        var weight: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    formPower = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    legSpringStiffness = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    avgPower = nullableDoubleAdapter.fromJson(reader)
                }
                3 -> {
                    // For an int property, the Int adapter rejects a fractional value such as
                    // 212.5 with a JsonDataException rather than rounding it.
                    stanceTime = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    verticalOscillation = nullableDoubleAdapter.fromJson(reader)
                }
                5 -> {
                    maxPower = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    runningEffectiveness = nullableDoubleAdapter.fromJson(reader)
                }
                7 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped, and the unknown key is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PowerModel(
            formPower = formPower,
            legSpringStiffness = legSpringStiffness,
            avgPower = avgPower,
            stanceTime = stanceTime,
            verticalOscillation = verticalOscillation,
            maxPower = maxPower,
            runningEffectiveness = runningEffectiveness,
            weight = weight,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PowerModel?,
    ) {
        // A null model throws instead of producing JSON null; callers that need null output must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to the writer; Moshi's writer omits the key as well
        // when serializeNulls is off.
        writer.name("avg_form_power")
        nullableDoubleAdapter.toJson(writer, value_.formPower)
        writer.name("avg_leg_spring_stiffness")
        nullableDoubleAdapter.toJson(writer, value_.legSpringStiffness)
        writer.name("avg_power")
        nullableDoubleAdapter.toJson(writer, value_.avgPower)
        writer.name("avg_stance_time")
        nullableIntAdapter.toJson(writer, value_.stanceTime)
        writer.name("avg_vertical_oscilation")
        nullableDoubleAdapter.toJson(writer, value_.verticalOscillation)
        writer.name("max_power")
        nullableIntAdapter.toJson(writer, value_.maxPower)
        writer.name("running_effectiveness")
        nullableDoubleAdapter.toJson(writer, value_.runningEffectiveness)
        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("PowerModel").append(')')
        }
}
