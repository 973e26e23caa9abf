/*
 * Reads and writes SelectedLapsModel as a JSON object with Moshi. The "lapEnums" array goes to a
 * list adapter built from a parameterized List<LapEnum> type, so each element passes through
 * Moshi's adapter for LapEnum.
 */
package cn.peltetro.rq.api.model.lap

import cn.peltetro.rq.api.rq_enum.LapEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelectedLapsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectedLapsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lapEnums")

  private val nullableListOfLapEnumAdapter: JsonAdapter<List<LapEnum>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LapEnum::class.java), emptySet(),
      "lapEnums")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectedLapsModel").append(')') }

  override fun fromJson(reader: JsonReader): SelectedLapsModel {
    // Stays null when the key is absent or its value is JSON null.
    var lapEnums: List<LapEnum>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lapEnums = nullableListOfLapEnumAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectedLapsModel(
        lapEnums = lapEnums
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectedLapsModel?) {
    // A null model throws instead of being written as JSON null, so callers must use nullSafe() to
    // write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lapEnums")
    // A null list is passed on, and whether the key then appears depends on how the writer handles
    // nulls.
    nullableListOfLapEnumAdapter.toJson(writer, value.lapEnums)
    writer.endObject()
  }
}
