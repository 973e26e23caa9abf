/*
 * Converts MaxShoesModel to and from JSON objects with the keys syscode, sysmsg and data, handing
 * each value to Moshi-provided adapters for nullable Int and String. Reading matches key names
 * against a prebuilt options table. Writing emits all three keys every time, nulls included.
 */
package cn.peltetro.rq.api.model.shoes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MaxShoesModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaxShoesModel>() {
    /**
     * The index order here is what selectName returns, so it must stay aligned with the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("syscode",
            "sysmsg", "data")

    /**
     * One adapter serves both the syscode and the data fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MaxShoesModel").append(')') }

    override fun fromJson(reader: JsonReader): MaxShoesModel {
        var code: Int? = null
        var message: String? = null
        var count: Int? = null
        reader.beginObject()
        // A key missing from the input leaves its variable null, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaxShoesModel(
                code = code,
                message = message,
                count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: MaxShoesModel?) {
        // Only non-null models are written, so a caller that needs null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("syscode")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("sysmsg")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
