/*
 * Converts JoinStatusModel to and from JSON with Moshi. Since joinStatus has no default, fromJson
 * keeps no presence mask and always calls the constructor directly. A missing key and a JSON null
 * therefore both yield a null joinStatus.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JoinStatusModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinStatusModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("joinStatus")

  /**
   * A boxed Int adapter, so a JSON null reads as null rather than failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "joinStatus")

  override fun toString(): String = "GeneratedJsonAdapter(JoinStatusModel)"

  override fun fromJson(reader: JsonReader): JoinStatusModel {
    var joinStatus: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> joinStatus = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return JoinStatusModel(
        joinStatus = joinStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: JoinStatusModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("joinStatus")
    nullableIntAdapter.toJson(writer, value.joinStatus)
    writer.endObject()
  }
}
