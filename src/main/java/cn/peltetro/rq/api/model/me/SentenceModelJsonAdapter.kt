/*
 * Converts SentenceModel to and from a JSON object with the keys author, from, id, sentence and
 * url. fromJson reads each known key into a local variable and records in a bitmask which keys
 * appeared. It then builds the model directly, or through a cached reflective constructor that
 * gives absent properties their defaults. toJson writes all five properties in a fixed order.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
public class SentenceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentenceModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author", "from", "id",
      "sentence", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "author")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Filled lazily by the first object that is missing a key. Concurrent first calls may each look
   * the constructor up, and Volatile makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SentenceModel>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SentenceModel").append(')') }

  override fun fromJson(reader: JsonReader): SentenceModel {
    var author: String? = null
    var from: String? = null
    var id: Int? = null
    var sentence: String? = null
    var url: String? = null
    reader.beginObject()
    // Starts with all bits set. Each key read clears its own bit, from author at bit 0 to url at
    // bit 4, so a bit that is still set marks a property that takes its default. An explicit JSON
    // null still clears the bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          from = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sentence = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Only reading all five keys gives 0xffffffe0. JSON holding just id and url leaves 0xffffffeb,
    // so author, from and sentence fall back to their declared defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SentenceModel(
          author = author,
          from = from,
          id = id,
          sentence = sentence,
          url = url
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SentenceModel> = this.constructorRef ?:
        SentenceModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
    // The mask fills the extra int slot and null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        author,
        from,
        id,
        sentence,
        url,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SentenceModel?) {
    // Null is rejected here; an adapter wrapped with nullSafe() handles null before this point.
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
