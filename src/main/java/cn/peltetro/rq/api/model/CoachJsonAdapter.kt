/*
 * Maps Coach to and from a JSON object keyed id, name and photoUrl, with the same rules as the
 * athlete adapter. While reading, the loop fills locals in whatever key order the input uses and
 * skips unrecognised keys. After endObject, any key still unset raises a missing-property error.
 * An explicit null raises an unexpected-null error as soon as it is read. Writing rejects a null
 * Coach and always emits the three keys in declaration order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coach>() {

  /**
   * The position in this list is the index that selectName reports, so it must stay in step with
   * the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "photoUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Coach").append(')') }

  /**
   * For example, {"name":"B","extra":0,"id":2,"photoUrl":"u"} yields Coach(2, "B", "u"), because
   * "extra" falls to the -1 branch.
   */
  override fun fromJson(reader: JsonReader): Coach = reader.run {
    var id1: Int? = null
    var name: String? = null
    var photoUrl: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          id1 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id",
              this)
        }
        1 -> {
          name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name",
              "name", this)
        }
        2 -> {
          photoUrl = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
              "photoUrl", "photoUrl", this)
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    return@run Coach(
        id = id1 ?: throw Util.missingProperty("id", "id", this),
        name = name ?: throw Util.missingProperty("name", "name", this),
        photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", this)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Coach?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("photoUrl")
    stringAdapter.toJson(writer, value_.photoUrl)
    writer.endObject()
  }
}
