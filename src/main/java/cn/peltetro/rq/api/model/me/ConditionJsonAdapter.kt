/*
 * Maps Condition to and from a JSON object through Moshi. Reading walks the object's keys and
 * matches each against a fixed options table. Decoded values are kept in locals that become the
 * constructor's arguments. Writing emits all four keys in declaration order.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Condition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("condition", "date", "fatigue",
      "fitness")

  /**
   * One nullable Double adapter serves condition, fatigue and fitness alike.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "condition")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Condition").append(')') }

  override fun fromJson(reader: JsonReader): Condition {
    var condition: Double? = null
    var date: String? = null
    var fatigue: Double? = null
    var fitness: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order, so "fatigue" gives 2 and "fitness" gives 3.
      // Reordering the options without the branches would put values in the wrong fields.
      when (reader.selectName(options)) {
        0 -> condition = nullableDoubleAdapter.fromJson(reader)
        1 -> date = nullableStringAdapter.fromJson(reader)
        2 -> fatigue = nullableDoubleAdapter.fromJson(reader)
        3 -> fitness = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the four names yield -1, and both the name and its value must be skipped
          // to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Condition(
        condition = condition,
        date = date,
        fatigue = fatigue,
        fitness = fitness
    )
  }

  override fun toJson(writer: JsonWriter, value: Condition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    nullableDoubleAdapter.toJson(writer, value.condition)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("fatigue")
    nullableDoubleAdapter.toJson(writer, value.fatigue)
    writer.name("fitness")
    nullableDoubleAdapter.toJson(writer, value.fitness)
    writer.endObject()
  }
}
