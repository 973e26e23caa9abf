/*
 * Reads and writes VideoModel as a flat JSON object of eight keys through Moshi. One nullable
 * String adapter and one nullable Int adapter are shared by all properties of their type. fromJson
 * matches each key against the options table by index, keeps the last value seen for a repeated
 * key, leaves absent keys null and builds VideoModel after the closing brace. toJson writes all
 * eight keys in the same order as the options table.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VideoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoModel>() {
  /**
   * Position matters: "view_count" gives index 7, which the when in fromJson stores into count,
   * and "gmt_post" gives 2, which lands in dateString.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cover_photo_url", "description",
      "gmt_post", "id", "ref_data", "ref_type", "title", "view_count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverPhotoUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Capacity 32 is the exact output length: 21 characters of prefix, 10 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VideoModel").append(')') }

  public override fun fromJson(reader: JsonReader): VideoModel {
    var coverPhotoUrl: String? = null
    var description: String? = null
    var dateString: String? = null
    var id: Int? = null
    var refData: String? = null
    var refType: Int? = null
    var title: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coverPhotoUrl = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> dateString = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableIntAdapter.fromJson(reader)
        4 -> refData = nullableStringAdapter.fromJson(reader)
        5 -> refType = nullableIntAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        7 -> count = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name keeps the reader aligned on the next key;
          // without it, the unknown value would be read as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoModel(
        coverPhotoUrl = coverPhotoUrl,
        description = description,
        dateString = dateString,
        id = id,
        refData = refData,
        refType = refType,
        title = title,
        count = count
    )
  }

  public override fun toJson(writer: JsonWriter, value: VideoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover_photo_url")
    nullableStringAdapter.toJson(writer, value.coverPhotoUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("gmt_post")
    nullableStringAdapter.toJson(writer, value.dateString)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("ref_data")
    nullableStringAdapter.toJson(writer, value.refData)
    writer.name("ref_type")
    nullableIntAdapter.toJson(writer, value.refType)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("view_count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
