/*
 * Converts DurationModel to and from a JSON object with the keys "pace" and "heartRate". There are
 * no @Json annotations, so these keys are the Kotlin property names written out as literals here,
 * and renaming a property needs a matching change in this adapter. Both lists go through a single
 * Double-list adapter, and absent keys leave their fields null.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DurationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DurationModel>() {
    /**
     * These names are case-sensitive, so "heartrate" or "heart_rate" in the input would be skipped
     * as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pace", "heartRate")

    /**
     * javaObjectType makes the list element type a boxed Double, the form in which Moshi describes
     * a List<Double>.
     */
    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),emptySet(), "pace")

    /**
     * The capacity of 35 is 21 for the prefix, 13 for "DurationModel" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DurationModel").append(')') }

    override fun fromJson(reader: JsonReader): DurationModel {
        var pace: List<Double>? = null
        var heartRate: List<Double>? = null
        reader.beginObject()
        // The loop ends when the reader reaches the closing brace, so an empty object {} yields a
        // model with both lists null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pace = nullableListOfDoubleAdapter.fromJson(reader)
                1 -> heartRate = nullableListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model's var properties can be changed after construction, so later output reflects
        // any changes made since reading.
        return DurationModel(
            pace = pace,
            heartRate = heartRate,
        )
    }

    /**
     * A null model throws instead of being written, but a null list inside the model is passed on
     * to the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: DurationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pace")
        nullableListOfDoubleAdapter.toJson(writer, value_.pace)
        writer.name("heartRate")
        nullableListOfDoubleAdapter.toJson(writer, value_.heartRate)
        writer.endObject()
    }
}
