/*
 * Converts MessageModel to and from a JSON object keyed id, msg, sender_id and sent_at, using
 * Moshi's Int and String adapters for each value. fromJson gathers fields in any order into
 * nullable locals and builds the model only after the object closes. toJson always writes all four
 * keys in a fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {

  /**
   * Positions here are the numbers selectName returns below (id 0, msg 1, sender_id 2, sent_at 3),
   * so reordering this list without the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "msg", "sender_id",
      "sent_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = StringBuilder(34).apply {
      append("GeneratedJsonAdapter(").append("MessageModel").append(')')
    }.toString()

  override fun fromJson(reader: JsonReader): MessageModel {
    var id: Int? = null
    var message: String? = null
    var senderId: Int? = null
    var sentAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an explicit JSON null throws at once instead
      // of reaching the missing-property check.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "message", "msg", reader)
        2 -> senderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "sender_id", reader)
        3 -> sentAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
            "sent_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here, e.g. {"id":1,"msg":"hi"} fails on senderId.
    return MessageModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        message = message ?: throw Util.missingProperty("message", "msg", reader),
        senderId = senderId ?: throw Util.missingProperty("senderId", "sender_id", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.message)
    writer.name("sender_id")
    intAdapter.toJson(writer, value_.senderId)
    writer.name("sent_at")
    stringAdapter.toJson(writer, value_.sentAt)
    writer.endObject()
  }
}
