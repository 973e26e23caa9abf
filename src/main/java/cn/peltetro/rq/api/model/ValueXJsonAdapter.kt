/*
 * Converts ValueX objects to and from JSON objects with the keys "label" and "value" through
 * Moshi. fromJson reads names in any order into locals and builds ValueX only once the object
 * closes, while toJson writes both keys in a fixed order using the two nullable delegate adapters
 * held as fields.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ValueXJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValueX>() {
  /**
   * selectName returns the index into this list, so 0 means label and 1 means value; reordering
   * the list requires reordering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("ValueX").append(')') }

  public override fun fromJson(reader: JsonReader): ValueX {
    var label: String? = null
    var value: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValueX(
        label = label,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value: ValueX?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
