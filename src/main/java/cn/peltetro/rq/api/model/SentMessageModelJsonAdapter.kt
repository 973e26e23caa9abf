/*
 * Converts SentMessageModel to and from JSON with Moshi and requires all six properties to be
 * present and non-null. fromJson reads keys in any order into nullable locals. It checks for
 * missing keys only after the object closes. toJson writes the six keys in one fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentMessageModel>() {
  /**
   * Positions 0 to 5 are the selectName results handled in fromJson, so reordering this list
   * remaps keys; for example "record_id" at 3 fills recordId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "msg", "receiver_id",
      "record_id", "sender_id", "sent_at")

  /**
   * One Int delegate serves id, receiverId, recordId and senderId, and one String delegate serves
   * message and sentAt.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 38 is 21 prefix characters, 16 for the model name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SentMessageModel").append(')')
  }

  override fun fromJson(reader: JsonReader): SentMessageModel {
    // The locals are nullable so that a key not yet seen can be told apart from a read value, and
    // no presence check runs until after endObject.
    var id: Int? = null
    var message: String? = null
    var receiverId: Int? = null
    var recordId: Int? = null
    var senderId: Int? = null
    var sentAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the delegate fails at once with an error that names both the Kotlin property
        // and its JSON key, such as message and msg.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "msg",
            reader)
        2 -> receiverId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receiverId", "receiver_id", reader)
        3 -> recordId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordId",
            "record_id", reader)
        4 -> senderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "sender_id", reader)
        5 -> sentAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
            "sent_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so when several keys are missing the error names the
    // first absent one of id, message, receiverId, recordId, senderId and sentAt.
    return SentMessageModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        message = message ?: throw Util.missingProperty("message", "msg", reader),
        receiverId = receiverId ?: throw Util.missingProperty("receiverId", "receiver_id", reader),
        recordId = recordId ?: throw Util.missingProperty("recordId", "record_id", reader),
        senderId = senderId ?: throw Util.missingProperty("senderId", "sender_id", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentMessageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.message)
    writer.name("receiver_id")
    intAdapter.toJson(writer, value_.receiverId)
    writer.name("record_id")
    intAdapter.toJson(writer, value_.recordId)
    writer.name("sender_id")
    intAdapter.toJson(writer, value_.senderId)
    writer.name("sent_at")
    stringAdapter.toJson(writer, value_.sentAt)
    writer.endObject()
  }
}
