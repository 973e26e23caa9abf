/*
 * Converts BannerModel to and from a JSON object with the keys img_url, title and to_url, using
 * one shared adapter for nullable strings. While reading, fromJson records in a bit mask which
 * keys it actually saw. When all three keys were present, it calls the constructor directly.
 * Otherwise it calls a defaults constructor through reflection, so that missing keys take
 * BannerModel's own default values.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
  /**
   * The index of each name here is the value selectName returns, and it picks the bit that branch
   * clears: img_url gives 0 and bit 1, title gives 1 and bit 2, to_url gives 2 and bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("img_url", "title", "to_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imgUrl")

  @Volatile
  private var constructorRef: Constructor<BannerModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BannerModel").append(')') }

  override fun fromJson(reader: JsonReader): BannerModel {
    var imgUrl: String? = null
    var title: String? = null
    var toUrl: String? = null
    // Every bit starts set, and each key read clears its own bit, so a bit still set marks a
    // parameter that needs its default. If a key appears twice, the later value overwrites the
    // earlier one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          toUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has only the low three bits clear, which means all three keys were seen. For
    // example, {"title":"a"} leaves -3, so the reflective path runs with bits 1 and 4 set.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BannerModel(
        imgUrl = imgUrl,
        title = title,
        toUrl = toUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BannerModel> = this.constructorRef ?:
          BannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).
          also { this.constructorRef = it }
      // The constructor is looked up once and kept in constructorRef. The mask goes in the int
      // slot and null fills the marker slot.
      return localConstructor.newInstance(
        imgUrl,
        title,
        toUrl,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerModel?) {
    // Null is rejected instead of written, so callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written, even when a value is null. Whether a null pair actually
    // appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("to_url")
    nullableStringAdapter.toJson(writer, value_.toUrl)
    writer.endObject()
  }
}
