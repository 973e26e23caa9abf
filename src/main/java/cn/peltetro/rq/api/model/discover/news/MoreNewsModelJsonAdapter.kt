/*
 * Converts MoreNewsModel to and from a JSON object keyed id, img_url, title, sub_title, tags,
 * to_url, description and authority. fromJson accepts the keys in any order and records in a bit
 * mask which ones appeared. If all of them appeared, it calls the plain constructor. Otherwise it
 * calls a cached reflective constructor that fills the absent properties from the class defaults.
 * toJson writes every property back under the same keys in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MoreNewsModelJsonAdapter(moshi: Moshi) : JsonAdapter<MoreNewsModel>() {
  /**
   * Each position here is the index selectName returns, so index n must match its when branch and
   * the mask bit n that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "img_url", "title", "sub_title", "tags", "to_url", "description", "authority")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * One adapter serves every String? property; the name given is only the first property that uses
   * it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imgUrl")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Looked up on the first object with a missing key and reused afterwards; racing threads may
   * each look it up, and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<MoreNewsModel>? = null

  /**
   * Capacity 35 is 21 prefix characters, 13 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MoreNewsModel").append(')') }

  override fun fromJson(reader: JsonReader): MoreNewsModel {
    // A set bit means the key was never seen, so that property takes its default; a JSON null
    // still clears the bit and passes null instead of the default.
    var mask0 = -1
    var id: Int? = null
    var imgUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    var tags: List<String>? = null
    var toUrl: String? = null
    var description: String? = null
    var authority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          toUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          authority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all eight keys appeared are the eight low bits cleared. Example: an object with
    // just id and title leaves 0xfffffffa and takes the reflective path.
    return if (mask0 == 0xffffff00.toInt()) {
      MoreNewsModel(
        id = id,
        imgUrl = imgUrl,
        title = title,
        subTitle = subTitle,
        tags = tags,
        toUrl = toUrl,
        description = description,
        authority = authority
      )
    } else {
      // This is the Kotlin default-argument constructor: the eight properties, then the mask, then
      // a marker passed as null.
      val localConstructor: Constructor<MoreNewsModel> = this.constructorRef ?:
          MoreNewsModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
      localConstructor.newInstance(
        id,
        imgUrl,
        title,
        subTitle,
        tags,
        toUrl,
        description,
        authority,
        mask0,
        null
      )
    }
  }

  /**
   * The writer's serializeNulls setting decides whether a null property appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: MoreNewsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("to_url")
    nullableStringAdapter.toJson(writer, value_.toUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("authority")
    nullableIntAdapter.toJson(writer, value_.authority)
    writer.endObject()
  }
}
