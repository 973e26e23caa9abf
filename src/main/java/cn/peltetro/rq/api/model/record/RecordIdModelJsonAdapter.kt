/*
 * Reads and writes RecordIdModel as a JSON object with the single key recordId, passing its value
 * to Moshi's nullable Int adapter.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecordIdModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecordIdModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recordId")
    /**
     * Boxed Int type, so both a JSON null and a missing key produce a null recordId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "recordId")

    override fun toString(): String = "GeneratedJsonAdapter(RecordIdModel)"

    override fun fromJson(reader: JsonReader): RecordIdModel {
        var recordId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key is skipped along with its value, so unrelated fields are ignored.
            when (reader.selectName(options)) {
                0 -> recordId = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return RecordIdModel(recordId = recordId)
    }

    override fun toJson(writer: JsonWriter, value: RecordIdModel?) {
        // A null model is refused; wrap the adapter with nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordId")
        nullableIntAdapter.toJson(writer, value.recordId)
        writer.endObject()
    }
}
