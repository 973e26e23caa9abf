/*
 * Converts SkillComparePeriodModel to and from a JSON object keyed period1 and period2 with Moshi.
 * Both keys share one nested SkillTableDoubleModel adapter that is built once in the constructor.
 * fromJson reaches that adapter through a fixed options table, and toJson calls it in a fixed key
 * order.
 */
package cn.peltetro.rq.api.model.skill.compare

import cn.peltetro.rq.api.model.skill.table.SkillTableDoubleModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillComparePeriodModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillComparePeriodModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("period1", "period2")

  private val nullableSkillTableDoubleModelAdapter: JsonAdapter<SkillTableDoubleModel?> =
      moshi.adapter(SkillTableDoubleModel::class.java, emptySet(), "period1")

  /**
   * 45 is the exact length of the result: 21 characters for the prefix, 23 for the model name and
   * one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SkillComparePeriodModel").append(')') }

  public override fun fromJson(reader: JsonReader): SkillComparePeriodModel {
    var period1: SkillTableDoubleModel? = null
    var period2: SkillTableDoubleModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for period1, 1 for period2) or -1 for any
      // other key. A missing key leaves its field null, and a repeated key keeps the last value
      // read.
      when (reader.selectName(options)) {
        0 -> period1 = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        1 -> period2 = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SkillComparePeriodModel(
        period1 = period1,
        period2 = period2,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SkillComparePeriodModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period1")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.period1)
    writer.name("period2")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.period2)
    writer.endObject()
  }
}
