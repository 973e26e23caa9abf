/*
 * Reads and writes FitnessDetailModel as a JSON object whose single key "sumArr" holds an array.
 * The elements of the array are delegated to the adapter Moshi provides for TrainingDetailModel.
 * The Kotlin property is named trainingDetail, but the JSON key stays "sumArr" in both directions.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FitnessDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FitnessDetailModel>() {
    /**
     * There is only one known name, so selectName returns either 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sumArr")

    /**
     * The last argument gives the Kotlin property name rather than the JSON key, for use in
     * Moshi's error messages.
     */
    private val nullableListOfTrainingDetailModelAdapter: JsonAdapter<List<TrainingDetailModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrainingDetailModel::class.java),emptySet(), "trainingDetail")

    /**
     * The capacity of 40 is 21 for the prefix, 18 for "FitnessDetailModel" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FitnessDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): FitnessDetailModel {
        var trainingDetail: List<TrainingDetailModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or an empty array both reach this line. The first gives a null list
                // and the second an empty list.
                0 -> trainingDetail = nullableListOfTrainingDetailModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "sumArr" was never seen, the model is built with a null list.
        return FitnessDetailModel(
            trainingDetail = trainingDetail,
        )
    }

    /**
     * The model object itself must not be null, while its list may be.
     */
    override fun toJson(writer: JsonWriter, value_: FitnessDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sumArr")
        nullableListOfTrainingDetailModelAdapter.toJson(writer, value_.trainingDetail)
        writer.endObject()
    }
}
