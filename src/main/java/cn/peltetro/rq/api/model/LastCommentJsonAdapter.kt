/*
 * Converts LastComment to and from a JSON object with the keys athlete, coach and msgs, delegating
 * each value to the adapter Moshi supplies for Athlete, Coach or MessageModel. All three are
 * required. A JSON null for any key throws through Util.unexpectedNull as soon as it is read. A
 * key still absent when the object ends throws through Util.missingProperty. Unknown keys are
 * skipped.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastCommentJsonAdapter(moshi: Moshi) : JsonAdapter<LastComment>() {
  /**
   * Index 0, 1 or 2 from selectName picks the branch in fromJson, so this order must match those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("athlete", "coach", "msgs")

  private val athleteAdapter: JsonAdapter<Athlete> = moshi.adapter(Athlete::class.java, emptySet(),
      "athlete")

  private val coachAdapter: JsonAdapter<Coach> = moshi.adapter(Coach::class.java, emptySet(),
      "coach")

  private val messageModelAdapter: JsonAdapter<MessageModel> =
      moshi.adapter(MessageModel::class.java, emptySet(), "message")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LastComment").append(')') }

  override fun fromJson(reader: JsonReader): LastComment {
    var athlete: Athlete? = null
    var coach: Coach? = null
    var message: MessageModel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the Kotlin property and the JSON key, which differ only for
        // message and "msgs".
        0 -> athlete = athleteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("athlete",
            "athlete", reader)
        1 -> coach = coachAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coach", "coach",
            reader)
        2 -> message = messageModelAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("message", "msgs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after the whole object is consumed, so a missing key is reported with
    // the reader positioned past the closing brace.
    return LastComment(
        athlete = athlete ?: throw Util.missingProperty("athlete", "athlete", reader),
        coach = coach ?: throw Util.missingProperty("coach", "coach", reader),
        message = message ?: throw Util.missingProperty("message", "msgs", reader)
    )
  }

  /**
   * Writes the message property under the key "msgs", so output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: LastComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("athlete")
    athleteAdapter.toJson(writer, value_.athlete)
    writer.name("coach")
    coachAdapter.toJson(writer, value_.coach)
    writer.name("msgs")
    messageModelAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
