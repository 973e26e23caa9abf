/*
 * Reads and writes ConditionChartModel as a JSON object with the keys "key" and "values". Each
 * entry of "values" is delegated to whatever adapter Moshi returns for ValuesModel. Fields that
 * are missing or null in the input become null in the model, and unknown keys are skipped.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionChartModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionChartModel>() {
  /**
   * Index 0 selects the "key" branch and index 1 the "values" branch. Reordering these strings
   * changes which field each value is assigned to.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * A parameterized List type is needed here, because ValuesModel::class.java alone would describe
   * a single element rather than the list.
   */
  private val nullableListOfValuesModelAdapter: JsonAdapter<List<ValuesModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValuesModel::class.java),
      emptySet(), "values")

  /**
   * The capacity of 41 is 21 for the prefix, 19 for "ConditionChartModel" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ConditionChartModel").append(')') }

  override fun fromJson(reader: JsonReader): ConditionChartModel {
    var key: String? = null
    var values: List<ValuesModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON string is required here. A number or other non-string token makes the string
        // adapter throw.
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> values = nullableListOfValuesModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This step fails if the object is not closed, so truncated input raises an exception instead
    // of returning a partial model.
    reader.endObject()
    return ConditionChartModel(
        key = key,
        values = values,
    )
  }

  /**
   * A null argument throws, so callers that may hold null must use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ConditionChartModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as the constructor's parameters: "key" first, then
    // "values".
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("values")
    nullableListOfValuesModelAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
