/*
 * Converts FrameModel to and from a JSON object with seven keys, one per property. fromJson
 * records each key it reads in a bit mask. If all seven keys appeared, it calls the constructor
 * directly. Otherwise it reflectively calls the Kotlin default-argument constructor, so absent
 * keys take their declared defaults, and caches that constructor in constructorRef. toJson writes
 * the same keys in a fixed order and rejects a null model.
 */
package cn.peltetro.rq.api.model.avatar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * moshi 的适配器
 */
class FrameModelJsonAdapter(moshi: Moshi) : JsonAdapter<FrameModel>() {
  /**
   * The index of each name is the value selectName returns, and index i pairs with mask bit 1 shl
   * i, so reordering these names means renumbering both the when branches and the mask constants.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "description",
          "frame_url",
          "id",
          "isAvailable",
          "isSelected",
          "name",
          "toGetUrl")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")

  @Volatile private var constructorRef: Constructor<FrameModel>? = null

  /**
   * A capacity of 32 fits exactly: 21 characters of prefix, 10 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("FrameModel").append(')').toString()

  override fun fromJson(reader: JsonReader): FrameModel? {
    reader.beginObject()
    // All bits start set, and each key read clears its bit, so a set bit marks an absent property
    // that should take its default. An explicit JSON null still clears the bit, giving null rather
    // than the default. A repeated key overwrites the earlier value.
    var localConstructorMask = -1
    var descriptionValue: String? = null
    var frameUrlValue: String? = null
    var idValue: Int? = null
    var isAvailableValue: Boolean? = null
    var isSelectedValue: Boolean? = null
    var nameValue: String? = null
    var toGetUrlValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          descriptionValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 1.inv()
        }

        1 -> {
          frameUrlValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 2.inv()
        }

        2 -> {
          idValue = nullableIntAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 4.inv()
        }

        3 -> {
          isAvailableValue = nullableBooleanAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 8.inv()
        }

        4 -> {
          isSelectedValue = nullableBooleanAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 16.inv()
        }

        5 -> {
          nameValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 32.inv()
        }

        6 -> {
          toGetUrlValue = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 64.inv()
        }
      }
    }
    reader.endObject()

    // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was read. For example,
    // input holding only id and name leaves the mask at 0xffffffdb, with bits 0, 1, 3, 4 and 6
    // still set, so the else branch runs.
    return if (localConstructorMask == 0xffffff80.toInt()) {
      FrameModel(
          description = descriptionValue,
          frameUrl = frameUrlValue,
          id = idValue,
          isAvailable = isAvailableValue,
          isSelected = isSelectedValue,
          name = nameValue,
          toGetUrl = toGetUrlValue)
    } else {
      // The types must match the synthetic constructor in order: the seven boxed properties, then
      // the int mask, then the marker. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<FrameModel> =
          this.constructorRef ?:
          FrameModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The constructor replaces each parameter whose mask bit is still set with its default, and
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(descriptionValue, frameUrlValue, idValue, isAvailableValue, isSelectedValue,
          nameValue, toGetUrlValue, localConstructorMask, null)
    }
  }

  /**
   * With default writer settings, a null property reaches nullValue, which drops its pending name,
   * so that key is left out unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: FrameModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("frame_url")
    nullableStringAdapter.toJson(writer, value_.frameUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("isAvailable")
    nullableBooleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("isSelected")
    nullableBooleanAdapter.toJson(writer, value_.isSelected)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("toGetUrl")
    nullableStringAdapter.toJson(writer, value_.toGetUrl)
    writer.endObject()
  }
}
