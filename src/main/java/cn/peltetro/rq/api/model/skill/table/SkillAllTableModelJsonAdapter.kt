/*
 * Maps SkillAllTableModel to and from its JSON object with Moshi. Two nested adapters are created
 * once: one for SkillTableDoubleModel, shared by seven fields, and one for SkillTableStringModel,
 * used only for the rsRatio key. fromJson fills eight locals as keys arrive in any order and
 * builds the model at the end. toJson emits all eight keys in a fixed order under their JSON
 * names, not the property names.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillAllTableModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkillAllTableModel>() {
  /**
   * The order here fixes the indices matched in fromJson, so inserting or reordering a key means
   * renumbering the when branches. For example, cgFly is index 4 and lands in flyRatio.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cadence", "stance", "move", "fly",
      "cgFly", "rsRatio", "stride", "vo")

  private val nullableSkillTableDoubleModelAdapter: JsonAdapter<SkillTableDoubleModel?> =
      moshi.adapter(SkillTableDoubleModel::class.java, emptySet(), "cadence")

  /**
   * Requested under the property name stanceBalance, although the JSON key it reads and writes is
   * rsRatio.
   */
  private val nullableSkillTableStringModelAdapter: JsonAdapter<SkillTableStringModel?> =
      moshi.adapter(SkillTableStringModel::class.java, emptySet(), "stanceBalance")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SkillAllTableModel").append(')') }

  /**
   * Each local starts null and stays null when its key is absent, so an empty object yields a
   * model with all eight fields null.
   */
  public override fun fromJson(reader: JsonReader): SkillAllTableModel {
    var cadence: SkillTableDoubleModel? = null
    var stance: SkillTableDoubleModel? = null
    var move: SkillTableDoubleModel? = null
    var fly: SkillTableDoubleModel? = null
    var flyRatio: SkillTableDoubleModel? = null
    var stanceBalance: SkillTableStringModel? = null
    var stride: SkillTableDoubleModel? = null
    var vertical: SkillTableDoubleModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cadence = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        1 -> stance = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        2 -> move = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        3 -> fly = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        4 -> flyRatio = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        5 -> stanceBalance = nullableSkillTableStringModelAdapter.fromJson(reader)
        6 -> stride = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        7 -> vertical = nullableSkillTableDoubleModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SkillAllTableModel(
        cadence = cadence,
        stance = stance,
        move = move,
        fly = fly,
        flyRatio = flyRatio,
        stanceBalance = stanceBalance,
        stride = stride,
        vertical = vertical,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SkillAllTableModel?) {
    // A null model is rejected here; callers that need to write a null must use the nullSafe
    // wrapper named in the message.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cadence")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.cadence)
    writer.name("stance")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.stance)
    writer.name("move")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.move)
    writer.name("fly")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.fly)
    writer.name("cgFly")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.flyRatio)
    // rsRatio is written with the string adapter, the one key that does not use the double table
    // adapter.
    writer.name("rsRatio")
    nullableSkillTableStringModelAdapter.toJson(writer, `value`.stanceBalance)
    writer.name("stride")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.stride)
    writer.name("vo")
    nullableSkillTableDoubleModelAdapter.toJson(writer, `value`.vertical)
    writer.endObject()
  }
}
