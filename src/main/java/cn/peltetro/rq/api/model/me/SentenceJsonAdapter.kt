/*
 * Converts Sentence to and from a JSON object with Moshi, using one String adapter and one Int
 * adapter for its five properties. fromJson records in a bit mask which of the five keys appeared,
 * and it calls the constructor directly only when all of them were present. Otherwise it
 * reflectively finds the defaults constructor, caches it, and passes the mask. toJson writes all
 * five keys in table order.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SentenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sentence>() {
  /**
   * selectName returns the index in this list, which picks the when branch and the mask bit 1 shl
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author", "from", "id",
      "sentence", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "author")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Sentence>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Sentence").append(')') }

  override fun fromJson(reader: JsonReader): Sentence {
    var author: String? = null
    var from: String? = null
    var id: Int? = null
    var sentence: String? = null
    var url: String? = null
    // A set bit marks a parameter that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          from = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          sentence = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe0 means bits 0 to 4 are all clear, i.e. every key was read. Example:
    // {"id":7,"url":null} clears bits 2 and 4, giving 0xffffffeb, so author, from and sentence
    // take their defaults, which Sentence declares as null.
    if (mask0 == 0xffffffe0.toInt()) {
      return Sentence(
          author = author,
          from = from,
          id = id,
          sentence = sentence,
          url = url
      )
    }
    // The types follow Sentence's constructor order, then the Int mask and the marker; the result
    // is cached in constructorRef for later reads.
    val localConstructor: Constructor<Sentence> = this.constructorRef
        ?: Sentence::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        author,
        from,
        id,
        sentence,
        url,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: Sentence?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author")
    nullableStringAdapter.toJson(writer, value.author)
    writer.name("from")
    nullableStringAdapter.toJson(writer, value.from)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("sentence")
    nullableStringAdapter.toJson(writer, value.sentence)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
