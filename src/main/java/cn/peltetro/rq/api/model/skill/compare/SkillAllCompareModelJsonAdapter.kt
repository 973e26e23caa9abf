/*
 * Reads and writes SkillAllCompareModel as a JSON object of eight metric entries. fromJson matches
 * keys through the options table and stores each nested value in a local nullable. It constructs
 * the model once the object ends. toJson emits the same keys in the same order. Seven entries
 * share one nested-model adapter, and rsRatio alone uses the String-period adapter; both are
 * fetched from Moshi when this adapter is built.
 */
package cn.peltetro.rq.api.model.skill.compare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillAllCompareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkillAllCompareModel>() {
    /**
     * Positions here are the when branch numbers in fromJson, so cgFly is 4 and rsRatio is 5;
     * changing the order without renumbering would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cadence",
        "stance",
        "move",
        "fly",
        "cgFly",
        "rsRatio",
        "stride",
        "vo",
    )

    /**
     * A single delegate handles seven of the eight keys; its label names only cadence.
     */
    private val nullableSkillComparePeriodModelAdapter =
        moshi.adapter<SkillComparePeriodModel?>(
            SkillComparePeriodModel::class.java,
            emptySet(),
            "cadence",
        )

    /**
     * Used only for rsRatio, in both directions.
     */
    private val nullableSkillComparePeriodStringModelAdapter =
        moshi.adapter<SkillComparePeriodStringModel?>(
            SkillComparePeriodStringModel::class.java,
            emptySet(),
            "stanceBalance",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"SkillAllCompareModel"})"

    override fun fromJson(reader: JsonReader): SkillAllCompareModel {
        // Absent keys leave their property null, so an empty object {} yields a model with all
        // eight fields null.
        var cadence: SkillComparePeriodModel? = null
        var stance: SkillComparePeriodModel? = null
        var move: SkillComparePeriodModel? = null
        var fly: SkillComparePeriodModel? = null
        var flyRatio: SkillComparePeriodModel? = null
        var stanceBalance: SkillComparePeriodStringModel? = null
        var stride: SkillComparePeriodModel? = null
        var vertical: SkillComparePeriodModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier values, and key order in the input does not matter.
            when (reader.selectName(options)) {
                0 -> cadence = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                1 -> stance = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                2 -> move = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                3 -> fly = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                4 -> flyRatio = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                5 -> stanceBalance = nullableSkillComparePeriodStringModelAdapter.fromJson(reader)
                6 -> stride = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                7 -> vertical = nullableSkillComparePeriodModelAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so the name is skipped
                    // first and then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SkillAllCompareModel(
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

    override fun toJson(
        writer: JsonWriter,
        value: SkillAllCompareModel?
    ) {
        // A null model is refused with NullPointerException rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cadence")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.cadence)
        writer.name("stance")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.stance)
        writer.name("move")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.move)
        writer.name("fly")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.fly)
        writer.name("cgFly")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.flyRatio)
        writer.name("rsRatio")
        nullableSkillComparePeriodStringModelAdapter.toJson(writer, value.stanceBalance)
        writer.name("stride")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.stride)
        writer.name("vo")
        nullableSkillComparePeriodModelAdapter.toJson(writer, value.vertical)
        writer.endObject()
    }
}
