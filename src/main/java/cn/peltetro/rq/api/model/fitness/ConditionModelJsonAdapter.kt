/*
 * Maps ConditionModel to and from a JSON object with four keys. Three numeric fields share one
 * Double adapter and the date uses a String adapter. fromJson fills local variables as keys arrive
 * in any order, then builds the model. toJson always emits the keys in a fixed order.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConditionModel>() {
    /**
     * The position of each name is the index returned by selectName. The order is condition 0,
     * date 1, fatigue 2, fitness 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("condition", "date", "fatigue", "fitness")

    /**
     * javaObjectType requests the boxed Double so that JSON null can be represented. The primitive
     * double cannot hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,emptySet(), "condition")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(), "date")

    /**
     * The capacity of 36 is 21 for the prefix, 14 for "ConditionModel" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConditionModel").append(')') }

    /**
     * For example, input with only fitness set to 2.5 yields a model with fitness 2.5 and the
     * other three fields null.
     */
    override fun fromJson(reader: JsonReader): ConditionModel {
        var condition: Double? = null
        var date: String? = null
        var fatigue: Double? = null
        var fitness: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is by exact, case-sensitive name. A key such as "Fatigue" falls through to
            // the skip branch.
            when (reader.selectName(options)) {
                0 -> condition = nullableDoubleAdapter.fromJson(reader)
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> fatigue = nullableDoubleAdapter.fromJson(reader)
                3 -> fitness = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The skipValue call skips a whole unrecognised value, including any nested
                    // array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep each local tied to its field, even though three of them share the
        // Double type.
        return ConditionModel(
            condition = condition,
            date = date,
            fatigue = fatigue,
            fitness = fitness,
        )
    }

    /**
     * Unlike the fields, the model itself must not be null here.
     */
    override fun toJson(writer: JsonWriter, value_: ConditionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The "condition" name is written before each value so that every value is paired with its
        // key in the output object.
        writer.name("condition")
        nullableDoubleAdapter.toJson(writer, value_.condition)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("fatigue")
        nullableDoubleAdapter.toJson(writer, value_.fatigue)
        writer.name("fitness")
        nullableDoubleAdapter.toJson(writer, value_.fitness)
        writer.endObject()
    }
}
