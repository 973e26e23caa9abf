/*
 * Reads and writes IntensityPeriodModel as a JSON object with a key string and a values list.
 * fromJson scans the keys, sends each matched one by its index in options to a field adapter, and
 * builds the model once the object ends. toJson emits key then values. List elements go through
 * whatever adapter the Moshi instance supplies for ValueX.
 */
package cn.peltetro.rq.api.model.fitness

import cn.peltetro.rq.api.model.ValueX
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IntensityPeriodModelJsonAdapter(moshi: Moshi) : JsonAdapter<IntensityPeriodModel>() {

    private val options =
        JsonReader.Options.of("key", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "key")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi looks up an adapter for
     * List<ValueX> rather than for a raw List.
     */
    private val nullableListOfValueXAdapter: JsonAdapter<List<ValueX>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueX::class.java),
            setOf(),
            "values")

    override fun fromJson(reader: JsonReader): IntensityPeriodModel {
        var key: String? = null
        var values: List<ValueX>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> values = nullableListOfValueXAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntensityPeriodModel(key, values)
    }

    override fun toJson(writer: JsonWriter, value: IntensityPeriodModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("values")
        nullableListOfValueXAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IntensityPeriodModel").append(')') }
}
