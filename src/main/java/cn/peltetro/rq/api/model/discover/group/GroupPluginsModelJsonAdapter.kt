/*
 * Converts GroupPluginsModel to and from a JSON object with Moshi. fromJson walks the object's
 * keys and fills four nullable locals, and toJson writes all four keys in a fixed order. Both
 * directions pass each value through one shared nullable Int adapter.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupPluginsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupPluginsModel>() {
  /**
   * The order of these keys sets the index that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forum", "workout",
      "ranking", "video")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "forum")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GroupPluginsModel").append(')') }

  override fun fromJson(reader: JsonReader): GroupPluginsModel {
    var forum: Int? = null
    var workout: Int? = null
    var ranking: Int? = null
    var video: Int? = null
    reader.beginObject()
    // A key missing from the input leaves its field null, and a repeated key overwrites the
    // earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> forum = nullableIntAdapter.fromJson(reader)
        1 -> workout = nullableIntAdapter.fromJson(reader)
        2 -> ranking = nullableIntAdapter.fromJson(reader)
        3 -> video = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GroupPluginsModel(forum, workout, ranking, video)
  }

  override fun toJson(writer: JsonWriter, value_: GroupPluginsModel?) {
    // A null model is rejected here, so callers that need null output must wrap this adapter in
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forum")
    nullableIntAdapter.toJson(writer, value_.forum)
    writer.name("workout")
    nullableIntAdapter.toJson(writer, value_.workout)
    writer.name("ranking")
    nullableIntAdapter.toJson(writer, value_.ranking)
    writer.name("video")
    nullableIntAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
