/*
 * Unwraps the single compareArr key into SkillCompareAPIModel and writes it back, handing the
 * nested object to the SkillAllCompareModel adapter obtained from Moshi. Any other key is skipped,
 * and a missing compareArr leaves allCompareModel null.
 */
package cn.peltetro.rq.api.model.skill.compare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SkillCompareAPIModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkillCompareAPIModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("compareArr")

    private val nullableSkillAllCompareModelAdapter =
        moshi.adapter<SkillAllCompareModel?>(
            SkillAllCompareModel::class.java,
            emptySet(),
            "allCompareModel",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"SkillCompareAPIModel"})"

    override fun fromJson(reader: JsonReader): SkillCompareAPIModel {
        var allCompareModel: SkillAllCompareModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If compareArr appears more than once, the last value is kept.
                0 -> allCompareModel = nullableSkillAllCompareModelAdapter.fromJson(reader)
                -1 -> {
                    // Skip both the unmatched name, which selectName left in place, and its whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SkillCompareAPIModel(allCompareModel = allCompareModel)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SkillCompareAPIModel?
    ) {
        // Writing null throws; wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compareArr")
        nullableSkillAllCompareModelAdapter.toJson(writer, value.allCompareModel)
        writer.endObject()
    }
}
