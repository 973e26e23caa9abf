/*
 * Converts CourseModel to and from a JSON object with five keys, reading id through a boxed-Int
 * adapter and the other four through a shared nullable-String adapter. During fromJson each key
 * that is found clears one bit of a mask. If all five keys are present the constructor is called
 * directly; otherwise a cached defaults constructor is called through reflection with that mask.
 * toJson writes the same five names in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CourseModelJsonAdapter(moshi: Moshi) : JsonAdapter<CourseModel>() {
  /**
   * The order of these names sets the index returned by selectName, and so the branch taken and
   * the bit it clears: id is 0 and bit 1, then 2, 4, 8, and to_url is 4 and bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "img_url", "sub_title",
      "title", "to_url")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null can become a
   * Kotlin null rather than failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imgUrl")

  @Volatile
  private var constructorRef: Constructor<CourseModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CourseModel").append(')') }

  override fun fromJson(reader: JsonReader): CourseModel {
    var id: Int? = null
    var imgUrl: String? = null
    var subTitle: String? = null
    var title: String? = null
    var toUrl: String? = null
    // The bits start all set. Each key read clears its bit, and a repeated key just replaces its
    // earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          toUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all clear, so every key was seen. For example,
    // {"id":3,"title":"t"} gives -1 and ~1 and ~8 = 0xfffffff6, so imgUrl, subTitle and toUrl fall
    // to the reflective path. All of CourseModel's defaults are null, so a missing key and an
    // explicit null give the same result.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CourseModel(
        id = id,
        imgUrl = imgUrl,
        subTitle = subTitle,
        title = title,
        toUrl = toUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CourseModel> = this.constructorRef ?:
          CourseModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // The lookup's parameter types must match that constructor's order: a boxed Int, four
      // Strings, the int mask, then the marker, which is passed as null. The lookup happens only
      // while constructorRef is empty.
      return localConstructor.newInstance(
        id,
        imgUrl,
        subTitle,
        title,
        toUrl,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CourseModel?) {
    // A null value throws here; wrapping the adapter with nullSafe() makes it write JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written even for null fields, and the writer's serializeNulls setting decides
    // whether those pairs are kept.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("to_url")
    nullableStringAdapter.toJson(writer, value_.toUrl)
    writer.endObject()
  }
}
