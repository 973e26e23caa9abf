/*
 * Converts ReferralModel to and from a JSON object with Moshi, and every field is optional.
 * fromJson fills locals through the options index and builds the model once the object ends.
 * toJson writes all four keys in the same order as the table.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantVisibilityModifier")
public class ReferralModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralModel>() {
  /**
   * The index order here must match the when branches in fromJson. For example, "rewardedCnt" is
   * index 2 and fills rewardedCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "code",
      "invitedCnt",
      "rewardedCnt",
      "url"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "invitedCount")

  /**
   * The initial capacity of 35 is exactly the output length: 21 characters of prefix, 13 of the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReferralModel").append(')')
    }

  /**
   * No field is required, so an empty object {} yields a model with four nulls. Unknown keys are
   * skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ReferralModel {
    var code: String? = null
    var invitedCount: Int? = null
    var rewardedCount: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> invitedCount = nullableIntAdapter.fromJson(reader)
        2 -> rewardedCount = nullableIntAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralModel(
        code = code,
        invitedCount = invitedCount,
        rewardedCount = rewardedCount,
        url = url,
    )
  }

  /**
   * A null model throws instead of being written as JSON null. The nullable fields go through
   * null-safe adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ReferralModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("invitedCnt")
    nullableIntAdapter.toJson(writer, value_.invitedCount)
    writer.name("rewardedCnt")
    nullableIntAdapter.toJson(writer, value_.rewardedCount)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
