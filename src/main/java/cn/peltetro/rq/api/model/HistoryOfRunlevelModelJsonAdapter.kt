/*
 * Maps a JSON object holding an "rlArr" array to HistoryOfRunlevelModel.runlevelArray and back.
 * The list adapter is built once from the Moshi instance for List<RunlevelHistoryModel> and does
 * all element work, delegating each element to the adapter Moshi holds for RunlevelHistoryModel.
 * Reading ignores every other key and leaves the list null when "rlArr" is missing or null;
 * writing emits only "rlArr".
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HistoryOfRunlevelModelJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryOfRunlevelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rlArr")

    private val nullableListOfRunlevelHistoryModelAdapter:
            JsonAdapter<List<RunlevelHistoryModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RunlevelHistoryModel::class.java
            ), emptySet(), "runlevelArray"
        )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HistoryOfRunlevelModel").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryOfRunlevelModel {
        var runlevelArray: List<RunlevelHistoryModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "rlArr" and -1 for any other key, whose name and value are
            // both skipped so the reader stays positioned on the next name.
            when (reader.selectName(options)) {
                0 -> runlevelArray = nullableListOfRunlevelHistoryModelAdapter
                    .fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HistoryOfRunlevelModel(
            runlevelArray = runlevelArray
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoryOfRunlevelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rlArr")
        nullableListOfRunlevelHistoryModelAdapter.toJson(writer, value.runlevelArray)
        writer.endObject()
    }
}
