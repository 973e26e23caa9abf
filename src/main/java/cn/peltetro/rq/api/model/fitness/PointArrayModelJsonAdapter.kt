/*
 * Maps PointArrayModel to and from a JSON object with label and value keys. fromJson fills two
 * locals in a single pass, keeping the last value seen for each key, then builds the model. toJson
 * writes label before value.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointArrayModelJsonAdapter(moshi: Moshi) : JsonAdapter<PointArrayModel>() {

    private val options =
        JsonReader.Options.of("label", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "label")

    /**
     * Double::class.javaObjectType asks for the boxed Double adapter, so a JSON null reads as null
     * instead of failing as it would for the primitive type.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, setOf(), "value")

    override fun fromJson(reader: JsonReader): PointArrayModel {
        var label: String? = null
        var value: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointArrayModel(label, value)
    }

    override fun toJson(writer: JsonWriter, value: PointArrayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The initial capacity 37 equals the built string's length: 21 for GeneratedJsonAdapter( plus
     * 15 for PointArrayModel plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PointArrayModel").append(')') }
}
