/*
 * Converts UserModel to and from JSON. No mask or reflection is needed: each local starts at null,
 * which is also the value that fits a missing key. So the primary constructor is always called
 * directly after the object is read. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserModel>() {
  /**
   * The indices here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar_frame_id", "id", "is_vip", "name", "photo_url")

  /**
   * One adapter serves both frameId and id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "frameId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVIP")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserModel").append(')') }

  override fun fromJson(reader: JsonReader): UserModel {
    var frameId: Int? = null
    var id: Int? = null
    var isVIP: Boolean? = null
    var name: String? = null
    var photoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> frameId = nullableIntAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        // A JSON null stays null here, unlike TopicModel.isTop, which rejects it.
        2 -> isVIP = nullableBooleanAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> photoUrl = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return UserModel(
      frameId = frameId,
      id = id,
      isVIP = isVIP,
      name = name,
      photoUrl = photoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: UserModel?) {
    // A null model is rejected; callers that need null wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written in a fixed order. How a null value appears depends on the nested
    // adapter and the writer.
    writer.beginObject()
    writer.name("avatar_frame_id")
    nullableIntAdapter.toJson(writer, value.frameId)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value.isVIP)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("photo_url")
    nullableStringAdapter.toJson(writer, value.photoUrl)
    writer.endObject()
  }
}
