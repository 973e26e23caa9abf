/*
 * Reads and writes HrZoneModel as a JSON object with keys "key", "label", "lower", "upper" and
 * "value". One nullable String adapter serves the first two keys and one nullable Int adapter the
 * last three, both obtained once from Moshi when this adapter is built. fromJson collects each
 * recognised key into a local in whatever order the keys appear, skips the rest, and constructs
 * the model afterwards, so any missing key yields null. toJson writes the five names in a fixed
 * order and throws on a null model.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HrZoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<HrZoneModel>() {
    /**
     * Each name's position is the index selectName returns and the when branches in fromJson
     * match; "value" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "lower", "upper", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(
            String::class.java,
            emptySet(), "key"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi
        .adapter(
            Int::class.javaObjectType,
            emptySet(), "lower"
        )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HrZoneModel").append(')')
    }

    override fun fromJson(reader: JsonReader): HrZoneModel {
        var key: String? = null
        var label: String? = null
        var lower: Int? = null
        var upper: Int? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> lower = nullableIntAdapter.fromJson(reader)
                3 -> upper = nullableIntAdapter.fromJson(reader)
                4 -> value = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HrZoneModel(
            key = key,
            label = label,
            lower = lower,
            upper = upper,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: HrZoneModel?) {
        // Null handling is left to callers, who must wrap this adapter with nullSafe() to write a
        // null model.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("lower")
        nullableIntAdapter.toJson(writer, value.lower)
        writer.name("upper")
        nullableIntAdapter.toJson(writer, value.upper)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
