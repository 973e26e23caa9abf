/*
 * Converts RaceRunlevelDetailModel to and from a JSON object with keys grade and lv. When reading,
 * it accepts the matched keys in any order and skips any others. When writing, it emits both keys
 * in a fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaceRunlevelDetailModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RaceRunlevelDetailModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grade", "lv")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "grade")

  /**
   * The boxed Double class lets a JSON null lv decode to a null runlevel.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "runlevel")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RaceRunlevelDetailModel").append(')') }

  public override fun fromJson(reader: JsonReader): RaceRunlevelDetailModel {
    var grade: String? = null
    var runlevel: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> grade = nullableStringAdapter.fromJson(reader)
        // Index 1 is lv in options, and its value is stored under the differently named runlevel
        // property.
        1 -> runlevel = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave grade or runlevel null rather than causing a failure.
    return RaceRunlevelDetailModel(
        grade = grade,
        runlevel = runlevel
    )
  }

  public override fun toJson(writer: JsonWriter, value: RaceRunlevelDetailModel?) {
    // A null value throws here, as in the other adapters, unless the adapter is wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value.grade)
    writer.name("lv")
    nullableDoubleAdapter.toJson(writer, value.runlevel)
    writer.endObject()
  }
}
