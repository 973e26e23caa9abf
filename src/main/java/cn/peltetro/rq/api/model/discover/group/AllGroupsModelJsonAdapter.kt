/*
 * Reads and writes AllGroupsModel as a JSON object with the keys top, my, public and subscribe,
 * each holding a list of GroupModel. Reading fills whichever keys appear and leaves the rest null,
 * then always uses the primary constructor, since every property is nullable and has no default.
 * Writing emits the four keys in a fixed order and rejects a null model.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * moshi 的适配器
 */
class AllGroupsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AllGroupsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("top", "my", "public", "subscribe")
  /**
   * Types.newParameterizedType builds the List<GroupModel> type, so Moshi returns a list adapter
   * that uses whatever adapter it supplies for GroupModel. The same instance serves all four
   * lists.
   */
  private val nullableListOfGroupModelAdapter: JsonAdapter<List<GroupModel>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, GroupModel::class.java),
          emptySet(),
          "topGroups")

  /**
   * 36 characters: 21 of prefix, 14 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("AllGroupsModel").append(')').toString()

  override fun fromJson(reader: JsonReader): AllGroupsModel? {
    // A JSON null here makes beginObject throw instead of returning null, so callers that must
    // accept null input wrap the adapter with nullSafe.
    reader.beginObject()
    var topGroupsValue: List<GroupModel>? = null
    var joinedGroupsValue: List<GroupModel>? = null
    var publicGroupsValue: List<GroupModel>? = null
    var subscribeGroupsValue: List<GroupModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> topGroupsValue = nullableListOfGroupModelAdapter.fromJson(reader)

        1 -> joinedGroupsValue = nullableListOfGroupModelAdapter.fromJson(reader)

        2 -> publicGroupsValue = nullableListOfGroupModelAdapter.fromJson(reader)


        3 -> subscribeGroupsValue = nullableListOfGroupModelAdapter.fromJson(reader)

      }
    }
    reader.endObject()
    return AllGroupsModel(topGroupsValue, joinedGroupsValue, publicGroupsValue, subscribeGroupsValue)
  }

  override fun toJson(writer: JsonWriter, value_: AllGroupsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top")
    nullableListOfGroupModelAdapter.toJson(writer, value_.topGroups)
    writer.name("my")
    nullableListOfGroupModelAdapter.toJson(writer, value_.joinedGroups)
    writer.name("public")
    nullableListOfGroupModelAdapter.toJson(writer, value_.publicGroups)
    writer.name("subscribe")
    nullableListOfGroupModelAdapter.toJson(writer, value_.subscribeGroups)
    writer.endObject()
  }
}
