/*
 * Reads and writes AuthorModel as a four-key JSON object, using nullable Int, Boolean and String
 * adapters obtained from Moshi. fromJson tracks which keys it has seen in a bitmask. When all four
 * keys are present it calls the constructor directly. Otherwise it invokes the reflective defaults
 * constructor, which is cached in constructorRef after the first lookup. toJson throws on a null
 * model and writes the keys in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorModel>() {
  /**
   * Positions here are the indices selectName returns and must match the 0 to 3 branches below; an
   * unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar_frame_id", "is_vip",
      "name", "photo_url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "frameId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<AuthorModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"

  override fun fromJson(reader: JsonReader): AuthorModel {
    // Bits 0 to 3 stand for frameId, isVIP, name and photoUrl, and a bit stays set while its key
    // is missing.
    var mask0 = -1
    var frameId: Int? = null
    var isVIP: Boolean? = null
    var name: String? = null
    var photoUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          frameId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isVIP = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          photoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means the four low bits are cleared. Example: JSON with only name leaves
    // 0xfffffffb, so the reflective path defaults frameId, isVIP and photoUrl. Every default is
    // null, so the result equals direct construction with those unread locals.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthorModel(
          frameId = frameId,
          isVIP = isVIP,
          name = name,
          photoUrl = photoUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          AuthorModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        constructorRef = it
      }
      // mask0 fills the Int parameter and the final null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          frameId,
          isVIP,
          name,
          photoUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AuthorModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("avatar_frame_id")
    nullableIntAdapter.toJson(writer, value.frameId)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value.isVIP)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("photo_url")
    nullableStringAdapter.toJson(writer, value.photoUrl)
    writer.endObject()
  }
}
