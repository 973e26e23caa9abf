/*
 * Converts between JSON objects keyed crl, rl and ts and RunlevelHistoryModel using Moshi's
 * streaming API. Nullable Float and Long adapters taken from Moshi at construction handle the
 * values. fromJson fills three locals while scanning the keys and then builds the model, and
 * toJson writes the keys back in the same order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RunlevelHistoryModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunlevelHistoryModel>() {
  /**
   * Positions 0, 1 and 2 map to the when branches in fromJson, so a reordered key must be mirrored
   * there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("crl", "rl",
      "ts")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "currentRunlevel")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  /**
   * Capacity 42 equals the output length: 21 prefix, 20 class name, 1 parenthesis.
   */
  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("RunlevelHistoryModel").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): RunlevelHistoryModel {
    // Missing keys leave their property null; a repeated key keeps its last value.
    var currentRunlevel: Float? = null
    var realtimeRunlevel: Float? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentRunlevel = nullableFloatAdapter.fromJson(reader)
        1 -> realtimeRunlevel = nullableFloatAdapter.fromJson(reader)
        2 -> timestamp = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RunlevelHistoryModel(
        currentRunlevel = currentRunlevel,
        realtimeRunlevel = realtimeRunlevel,
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, model: RunlevelHistoryModel?) {
    // A null model is rejected; wrap the adapter with nullSafe to allow it.
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crl")
    nullableFloatAdapter.toJson(writer, model.currentRunlevel)
    writer.name("rl")
    nullableFloatAdapter.toJson(writer, model.realtimeRunlevel)
    writer.name("ts")
    nullableLongAdapter.toJson(writer, model.timestamp)
    writer.endObject()
  }
}
