/*
 * Converts between a JSON object with keys "at", "grade", "index", "lv" and "text" and a Half,
 * reading each field through one of three nullable adapters built once from the Moshi instance and
 * shared across fields. fromJson fills one local per key as names arrive in any order, skips
 * unknown keys, and builds Half from the locals afterwards, so an absent key leaves that property
 * null. toJson writes all five names in a fixed order and throws on a null Half.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HalfJsonAdapter(moshi: Moshi) : JsonAdapter<Half>() {
    /**
     * Each name's position here is the index selectName returns and the when branches below
     * expect: 0 is "at", 3 is "lv", 4 is "text"; reordering this list without the branches would
     * swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("at", "grade", "index", "lv", "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "at")

    /**
     * The boxed Integer type lets a JSON null become a null index instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lv")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Half").append(')')
    }

    override fun fromJson(reader: JsonReader): Half {
        var at: String? = null
        var grade: String? = null
        var index: Int? = null
        var lv: Double? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps the last value read.
            when (reader.selectName(options)) {
                0 -> at = nullableStringAdapter.fromJson(reader)
                1 -> grade = nullableStringAdapter.fromJson(reader)
                2 -> index = nullableIntAdapter.fromJson(reader)
                3 -> lv = nullableDoubleAdapter.fromJson(reader)
                4 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Half(
            at = at,
            grade = grade,
            index = index,
            lv = lv,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: Half?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("at")
        nullableStringAdapter.toJson(writer, value.at)
        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("lv")
        nullableDoubleAdapter.toJson(writer, value.lv)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
