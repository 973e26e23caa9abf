/*
 * Converts TopicModel to and from JSON objects keyed by the snake_case names. fromJson accepts
 * keys in any order, skips unknown keys and clears one bit in a mask for each known key it sees.
 * When all eleven keys were present it calls the primary constructor directly. Otherwise it calls
 * Kotlin's synthetic default-argument constructor through reflection, so that missing fields get
 * their declared defaults. toJson names all eleven properties in a fixed order. The positions in
 * options, the when branches and the mask bits must stay in step.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopicModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicModel>() {
  /**
   * selectName returns a key's index in this list, and the when branches below rely on these
   * indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cat_name",
      "post_at", "name", "comment_cnt", "avatar_frame_id", "img_url", "sub_title", "tags", "isTop")

  /**
   * A single adapter is shared by id, replyCount and frameId, and nullableStringAdapter is shared
   * by the five String fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * The declared type is non-null, but fromJson can still yield null for a JSON null, which is why
   * the isTop branch checks the result.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isTop")

  @Volatile
  private var constructorRef: Constructor<TopicModel>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TopicModel").append(')') }

  override fun fromJson(reader: JsonReader): TopicModel {
    var id: Int? = null
    var title: String? = null
    var category: String? = null
    var time: String? = null
    var author: String? = null
    var replyCount: Int? = null
    var frameId: Int? = null
    var imgUrl: String? = null
    var subTitle: String? = null
    var tags: List<String>? = null
    // Starts at false to match the class default, so the reflective path receives a non-null value
    // even when the key is absent.
    var isTop: Boolean? = false
    // Each bit still set marks a parameter that keeps its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          replyCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          frameId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // A JSON null for isTop fails the parse instead of falling back to false.
          isTop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTop", "isTop", reader)
          mask0 = mask0 and 0x400.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The lowest 11 bits are clear only when every field was seen. For example, if only "tags" is
    // missing, bit 0x200 stays set, the mask is 0xFFFFFA00 and the reflective branch runs.
    if (mask0 == 0xFFFFF800.toInt()) {
      return TopicModel(
        id = id,
        title = title,
        category = category,
        time = time,
        author = author,
        replyCount = replyCount,
        frameId = frameId,
        imgUrl = imgUrl,
        subTitle = subTitle,
        tags = tags,
        isTop = isTop!!
      )
    } else {
      // The parameter list matches Kotlin's default-argument constructor: the eleven properties,
      // then an int mask, then the marker type.
      val localConstructorRef = this.constructorRef
      val constructorRef =
          localConstructorRef ?: TopicModel::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // For each bit still set in mask0, the constructor ignores the value passed here and uses
      // the property's default. The trailing null fills the marker parameter.
      return constructorRef.newInstance(
          id,
          title,
          category,
          time,
          author,
          replyCount,
          frameId,
          imgUrl,
          subTitle,
          tags,
          isTop,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TopicModel?) {
    // Null values are rejected here. Callers that need them wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is named whether or not it is null, and the nested adapters decide how each
    // value is written.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("cat_name")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("post_at")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.author)
    writer.name("comment_cnt")
    nullableIntAdapter.toJson(writer, value.replyCount)
    writer.name("avatar_frame_id")
    nullableIntAdapter.toJson(writer, value.frameId)
    writer.name("img_url")
    nullableStringAdapter.toJson(writer, value.imgUrl)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("isTop")
    booleanAdapter.toJson(writer, value.isTop)
    writer.endObject()
  }
}
