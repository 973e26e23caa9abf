/*
 * Converts SkillTableAPIModel to and from a JSON object whose only known key, drillArr, holds the
 * nested SkillAllTableModel. The nested value is parsed and written by the Moshi adapter for that
 * type, which is requested once in the constructor.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillTableAPIModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillTableAPIModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("drillArr")

  private val nullableSkillAllTableModelAdapter: JsonAdapter<SkillAllTableModel?> =
      moshi.adapter(SkillAllTableModel::class.java, emptySet(), "allTableModel")

  /**
   * 40 equals 21 prefix characters, 18 for the model name and one for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SkillTableAPIModel").append(')') }

  public override fun fromJson(reader: JsonReader): SkillTableAPIModel {
    var allTableModel: SkillAllTableModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allTableModel = nullableSkillAllTableModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop has consumed every key, so endObject closes this object. A body without drillArr
    // produces a model whose allTableModel is null.
    reader.endObject()
    return SkillTableAPIModel(
        allTableModel = allTableModel,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SkillTableAPIModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drillArr")
    nullableSkillAllTableModelAdapter.toJson(writer, `value`.allTableModel)
    writer.endObject()
  }
}
