/*
 * Maps CopiedWorkoutModel to and from a JSON object with the keys title and wid. It uses a String
 * adapter and an Int adapter, each fetched from Moshi once per adapter instance. fromJson accepts
 * the keys in any order, skips names it does not know, and leaves any missing key null.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CopiedWorkoutModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CopiedWorkoutModel>() {
    /**
     * selectName returns 0 for title and 1 for wid, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "wid")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "workoutId")

    /**
     * The capacity of 40 equals the built length: a 21-character prefix, an 18-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(").append("CopiedWorkoutModel").append(')') }

    override fun fromJson(reader: JsonReader): CopiedWorkoutModel? {
        var result: CopiedWorkoutModel? = null
        reader.beginObject()
        var title: String? = null
        var workoutId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> workoutId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result =
            CopiedWorkoutModel(
                title = title,
                workoutId = workoutId,
            )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CopiedWorkoutModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // The property workoutId is written under the name wid, the same key that fromJson reads
        // at index 1, so a written object can be read back.
        writer.name("wid")
        nullableIntAdapter.toJson(writer, value_.workoutId)
        writer.endObject()
    }
}
