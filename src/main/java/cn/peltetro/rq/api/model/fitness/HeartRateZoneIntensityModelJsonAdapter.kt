/*
 * Converts HeartRateZoneIntensityModel to and from a JSON object with two optional integer keys,
 * lower and upper. fromJson reads the object in one pass, matching each key by its position in
 * options and handing its value to the shared integer adapter. toJson writes the same two keys in
 * fixed order, so options order and the when branches must agree.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeartRateZoneIntensityModelJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateZoneIntensityModel>() {

    private val options =
        JsonReader.Options.of("lower",
            "upper",
        )

    /**
     * One adapter serves both lower and upper, though it is requested under the name lower.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "lower")

    override fun fromJson(reader: JsonReader): HeartRateZoneIntensityModel {
        // Keys absent from the input leave these null, and a repeated key keeps its last value.
        var lower: Int? = null
        var upper: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lower = nullableIntAdapter.fromJson(reader)
                1 -> upper = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeartRateZoneIntensityModel(lower, upper)
    }

    override fun toJson(writer: JsonWriter, value: HeartRateZoneIntensityModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lower")
        nullableIntAdapter.toJson(writer, value.lower)
        writer.name("upper")
        nullableIntAdapter.toJson(writer, value.upper)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("HeartRateZoneIntensityModel").append(')') }
}
