/*
 * Converts AnalysisTrainingDetailModel to and from a JSON object with the keys "timestamp" and
 * "value". fromJson collects each key into a local variable and builds the model once the object
 * has been fully read. toJson writes both keys in a fixed order. One list adapter, taken from the
 * Moshi instance at construction, serves both fields because they share a type.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnalysisTrainingDetailModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalysisTrainingDetailModel>() {
  /**
   * Indexes 0 and 1 select the branches in fromJson, so the order of these strings must match the
   * when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "value")

  /**
   * The last argument names the property in Moshi's error messages. The adapter is also reused for
   * "value".
   */
  private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "timestamps")

  /**
   * The capacity of 49 is 21 characters for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AnalysisTrainingDetailModel").append(')') }

  override fun fromJson(reader: JsonReader): AnalysisTrainingDetailModel {
    var timestamps: List<Double>? = null
    var values: List<Double>? = null
    reader.beginObject()
    // A key that appears twice keeps its last value, and a missing key leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestamps = nullableListOfDoubleAdapter.fromJson(reader)
        1 -> values = nullableListOfDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The skipValue call discards the whole value of an unrecognised key, including any
          // nested object, so the reader stays aligned.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace. Without it, a caller reading further would see the
    // brace instead of its next token.
    reader.endObject()
    return AnalysisTrainingDetailModel(
        timestamps = timestamps,
        values = values,
    )
  }

  /**
   * Rejects a null model outright instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AnalysisTrainingDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null list keeps its name in the output depends on the writer's serializeNulls
    // setting.
    writer.name("timestamp")
    nullableListOfDoubleAdapter.toJson(writer, value_.timestamps)
    writer.name("value")
    nullableListOfDoubleAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
