/*
 * Serializes TrainingDetailModel to a JSON object with key and values, and parses it back.
 * fromJson accepts the keys in any order, selects each by its position in options, skips unknown
 * ones, and builds the model after endObject. toJson writes key, then values. The list adapter
 * delegates each element to the adapter Moshi holds for ValuesModel.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrainingDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingDetailModel>() {

    private val options =
        JsonReader.Options.of("key", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "key")

    private val nullableListOfValuesModelAdapter: JsonAdapter<List<ValuesModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ValuesModel::class.java),
            setOf(),
            "values")

    /**
     * The input must be a JSON object, because beginObject fails on an array or a null token
     * rather than returning a model.
     */
    override fun fromJson(reader: JsonReader): TrainingDetailModel {
        var key: String? = null
        var values: List<ValuesModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> values = nullableListOfValuesModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrainingDetailModel(key, values)
    }

    override fun toJson(writer: JsonWriter, value: TrainingDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("values")
        // A null values list is passed to the list adapter as it is, and whether the pair appears
        // in the output depends on the writer's serializeNulls setting.
        nullableListOfValuesModelAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TrainingDetailModel").append(')') }
}
