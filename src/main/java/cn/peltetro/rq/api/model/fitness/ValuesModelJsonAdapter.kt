/*
 * Converts ValuesModel to and from a JSON object with Moshi. Each key is matched against a fixed
 * option list, and its value is handed to a nullable Int or Double adapter that is fetched once
 * from the Moshi instance in the constructor.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValuesModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValuesModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "x")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "y")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ValuesModel").append(')') }

  override fun fromJson(reader: JsonReader): ValuesModel {
    var x: Int? = null
    var y: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so "x" gives 0 and "y" gives 1. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> x = nullableIntAdapter.fromJson(reader)
        1 -> y = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys return -1 and are skipped together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValuesModel(
        x = x,
        y = y
    )
  }

  override fun toJson(writer: JsonWriter, value: ValuesModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    nullableIntAdapter.toJson(writer, value.x)
    writer.name("y")
    nullableDoubleAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
