/*
 * Converts N3km to and from a JSON object through Moshi. fromJson matches each key against a fixed
 * option list by position and hands the value to one of three nullable adapters built once in the
 * constructor. Unknown keys are skipped, and absent keys leave their property null. toJson writes
 * the five keys in a fixed order, with each value written by the same adapters.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class N3kmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<N3km>() {
  /**
   * The order here sets the indices 0 to 4 that selectName returns, so reordering it without
   * changing the when branches in fromJson would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("at", "grade", "index", "lv",
      "text")

  /**
   * This single adapter is shared by the at, grade and text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "at")

  /**
   * Using javaObjectType gives the boxed type, so the adapter accepts a JSON null instead of
   * failing on it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lv")

  /**
   * The capacity of 26 is exactly the length of the returned text.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("N3km").append(')') }

  override fun fromJson(reader: JsonReader): N3km {
    var at: String? = null
    var grade: String? = null
    var index: Int? = null
    var lv: Double? = null
    var text: String? = null
    // The input must be a JSON object, or beginObject throws.
    reader.beginObject()
    while (reader.hasNext()) {
      // Yields the index of a known key in options, for example 3 for "lv", or -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> at = nullableStringAdapter.fromJson(reader)
        1 -> grade = nullableStringAdapter.fromJson(reader)
        2 -> index = nullableIntAdapter.fromJson(reader)
        3 -> lv = nullableDoubleAdapter.fromJson(reader)
        4 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key keeps the last value read.
    return N3km(
        at = at,
        grade = grade,
        index = index,
        lv = lv,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: N3km?) {
    if (value == null) {
      // Null is only handled when the adapter is wrapped in nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("at")
    nullableStringAdapter.toJson(writer, value.at)
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value.grade)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value.index)
    writer.name("lv")
    nullableDoubleAdapter.toJson(writer, value.lv)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
