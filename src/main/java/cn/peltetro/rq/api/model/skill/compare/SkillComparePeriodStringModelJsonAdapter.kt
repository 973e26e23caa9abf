/*
 * Reads and writes SkillComparePeriodStringModel as a two-key JSON object through Moshi. Each
 * period value goes to a single SkillTableStringModel adapter, which is obtained in the
 * constructor and reused for both keys.
 */
package cn.peltetro.rq.api.model.skill.compare

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillComparePeriodStringModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillComparePeriodStringModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("period1", "period2")

  private val nullableSkillTableStringModelAdapter: JsonAdapter<SkillTableStringModel?> =
      moshi.adapter(SkillTableStringModel::class.java, emptySet(), "period1")

  /**
   * 51 matches the built string exactly: 21 prefix characters, 29 for the model name and one for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SkillComparePeriodStringModel").append(')') }

  public override fun fromJson(reader: JsonReader): SkillComparePeriodStringModel {
    var period1: SkillTableStringModel? = null
    var period2: SkillTableStringModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> period1 = nullableSkillTableStringModelAdapter.fromJson(reader)
        1 -> period2 = nullableSkillTableStringModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // unknown keys are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that the caller's reader continues after this object.
    reader.endObject()
    return SkillComparePeriodStringModel(
        period1 = period1,
        period2 = period2,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SkillComparePeriodStringModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period1")
    nullableSkillTableStringModelAdapter.toJson(writer, `value`.period1)
    writer.name("period2")
    nullableSkillTableStringModelAdapter.toJson(writer, `value`.period2)
    writer.endObject()
  }
}
