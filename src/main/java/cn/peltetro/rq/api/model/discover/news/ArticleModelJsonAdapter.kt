/*
 * Reads and writes ArticleModel as a JSON object through Moshi. Each property is delegated to a
 * nullable Int, String or List<String> adapter taken from the Moshi instance when the adapter is
 * built. fromJson accepts keys in any order and records in a bitmask which ones it saw. It then
 * calls the constructor directly, or calls the Kotlin defaults constructor, which is found by
 * reflection and cached. toJson writes all five keys in a fixed order and rejects a null model.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ArticleModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleModel>() {
  /**
   * selectName returns a key's position in this list, so this order must match branches 0 to 4 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "img_url", "sub_title",
      "tags", "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imgUrl")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Filled on the first reflective lookup. It is volatile so other threads see it, and a racing
   * lookup only stores an equal constructor again.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ArticleModel)"

  override fun fromJson(reader: JsonReader): ArticleModel {
    // Starts with every bit set. Each key that is read clears its own bit, even when its JSON
    // value is null.
    var mask0 = -1
    var id: Int? = null
    var imgUrl: String? = null
    var subTitle: String? = null
    var tags: List<String>? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means all five low bits are cleared, so every key appeared. Example: JSON with
    // only id and title leaves 0xffffffee, so the else branch runs with imgUrl, subTitle and tags
    // marked for defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ArticleModel(
          id = id,
          imgUrl = imgUrl,
          subTitle = subTitle,
          tags = tags,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = constructorRef ?:
          ArticleModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        constructorRef = it
      }
      // mask0 tells the constructor which parameters to replace with their defaults. The trailing
      // null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          id,
          imgUrl,
          subTitle,
          tags,
          title,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value.imgUrl)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
