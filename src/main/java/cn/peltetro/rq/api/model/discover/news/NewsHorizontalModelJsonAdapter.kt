/*
 * Converts NewsHorizontalModel to and from a JSON object keyed id, img_url, title, sub_title,
 * to_url and authority. fromJson reads the keys in any order, skips unknown ones and tracks
 * present keys in a bit mask. That mask picks either the primary constructor or a lazily cached
 * reflective default-argument constructor. Because every default in the model is null, a missing
 * key and an explicit JSON null both end up as null.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class NewsHorizontalModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewsHorizontalModel>() {
  /**
   * Index order must line up with the when branches and with the mask bits those branches clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "img_url", "title", "sub_title", "to_url", "authority")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Shared by title, subTitle and toUrl as well; "imgUrl" only names the first user.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imgUrl")

  /**
   * Volatile, so one thread's cached constructor is visible to others; a concurrent first lookup
   * just repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<NewsHorizontalModel>? = null

  /**
   * 41 is 21 prefix characters plus 19 for the class name plus 1 parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NewsHorizontalModel").append(')') }

  override fun fromJson(reader: JsonReader): NewsHorizontalModel {
    // Starts with every bit set; each recognised key clears its own bit, and a repeated key just
    // overwrites the value.
    var mask0 = -1
    var id: Int? = null
    var imgUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    var toUrl: String? = null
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
          toUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          authority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six keys clear the six low bits, leaving 0xffffffc0. A payload without authority leaves
    // 0xffffffe0 and goes to the reflective branch.
    return if (mask0 == 0xffffffc0.toInt()) {
      NewsHorizontalModel(
        id = id,
        imgUrl = imgUrl,
        title = title,
        subTitle = subTitle,
        toUrl = toUrl,
        authority = authority
      )
    } else {
      val localConstructor: Constructor<NewsHorizontalModel> = this.constructorRef ?:
          NewsHorizontalModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Bits still set in mask0 tell the synthetic constructor which arguments to replace with
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
        id,
        imgUrl,
        title,
        subTitle,
        toUrl,
        authority,
        mask0,
        null
      )
    }
  }

  /**
   * A null model throws instead of writing JSON null; nullSafe() wraps the adapter to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: NewsHorizontalModel?) {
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
    writer.name("to_url")
    nullableStringAdapter.toJson(writer, value_.toUrl)
    writer.name("authority")
    nullableIntAdapter.toJson(writer, value_.authority)
    writer.endObject()
  }
}
