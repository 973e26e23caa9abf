/*
 * Converts SkillTableDoubleModel to and from a JSON object. fromJson matches each key by its index
 * in a fixed name table, fills six locals and then builds the model. toJson writes the six keys in
 * a fixed order. Both directions share one boxed-Double adapter taken from the Moshi instance
 * passed to the constructor.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SkillTableDoubleModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SkillTableDoubleModel>() {
  /**
   * Indices 0 to 5 here must line up with the when branches in fromJson; reordering the names
   * without also reordering the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("e", "m", "t", "a", "i", "r")

  /**
   * The boxed Double type is requested so a JSON null decodes to null instead of failing as a
   * primitive would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "zone1")

  public override fun toString(): String =
      buildString(43) {
        append("GeneratedJsonAdapter(").append("SkillTableDoubleModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): SkillTableDoubleModel {
    // A key missing from the input leaves its local at null, and a repeated key keeps its last
    // value.
    var zone1: Double? = null
    var zone2: Double? = null
    var zone3: Double? = null
    var zone4: Double? = null
    var zone5: Double? = null
    var zone6: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> zone1 = this.nullableDoubleAdapter.fromJson(reader)
        1 -> zone2 = this.nullableDoubleAdapter.fromJson(reader)
        2 -> zone3 = this.nullableDoubleAdapter.fromJson(reader)
        3 -> zone4 = this.nullableDoubleAdapter.fromJson(reader)
        4 -> zone5 = this.nullableDoubleAdapter.fromJson(reader)
        5 -> zone6 = this.nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for unknown keys, which are consumed along with their values so
          // extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SkillTableDoubleModel(
        zone1 = zone1,
        zone2 = zone2,
        zone3 = zone3,
        zone4 = zone4,
        zone5 = zone5,
        zone6 = zone6,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SkillTableDoubleModel?) {
    // Null models are rejected; callers that need them wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("e")
    this.nullableDoubleAdapter.toJson(writer, value_.zone1)
    writer.name("m")
    this.nullableDoubleAdapter.toJson(writer, value_.zone2)
    writer.name("t")
    this.nullableDoubleAdapter.toJson(writer, value_.zone3)
    writer.name("a")
    this.nullableDoubleAdapter.toJson(writer, value_.zone4)
    writer.name("i")
    this.nullableDoubleAdapter.toJson(writer, value_.zone5)
    writer.name("r")
    this.nullableDoubleAdapter.toJson(writer, value_.zone6)
    writer.endObject()
  }
}
