/*
 * Reads and writes UrlModel as a JSON object with a single url key, in the same pattern as
 * TrkptModelJsonAdapter. Unknown names are skipped on read, and a missing or null url yields null.
 * A null model is rejected on write.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UrlModel>() {
    /**
     * selectName gives 0 for url and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * 30 is the length of GeneratedJsonAdapter(UrlModel): 21 plus 8 plus 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UrlModel").append(')')
    }

    /**
     * If url appears more than once, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): UrlModel? {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlModel(url)
    }

    override fun toJson(writer: JsonWriter, model: UrlModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, model.url)
        writer.endObject()
    }
}
