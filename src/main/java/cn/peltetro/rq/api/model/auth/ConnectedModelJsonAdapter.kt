/*
 * Maps ConnectedModel to and from a JSON object with "id" and "provider" keys. fromJson tolerates
 * missing, null and unknown keys, leaving missing ones null; toJson requires a non-null model and
 * writes both keys.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ConnectedModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectedModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "provider")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "provider")

  /**
   * Capacity 36 = 21 prefix characters + 14 for ConnectedModel + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConnectedModel").append(')') }

  public override fun fromJson(reader: JsonReader): ConnectedModel {
    var id: Int? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> provider = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left just after this object for the caller.
    reader.endObject()
    return ConnectedModel(
        id = id,
        provider = provider
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConnectedModel?) {
    // A null model is rejected here rather than written as JSON null; a caller that needs null
    // output wraps the adapter with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id still goes through the nullable adapter; whether the key then appears as null
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value.provider)
    writer.endObject()
  }
}
