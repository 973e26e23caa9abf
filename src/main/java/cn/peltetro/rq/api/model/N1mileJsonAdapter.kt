/*
 * Maps N1mile to and from a JSON object with the keys at, grade, index, lv and text. Every value
 * is optional: fromJson assigns only the keys it finds, ignores unrecognised ones, and never
 * throws for a missing field. toJson emits the keys in the same fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class N1mileJsonAdapter(moshi: Moshi) : JsonAdapter<N1mile>() {

  /**
   * selectName returns each key's index in this list, matching the when branches below: at 0,
   * grade 1, index 2, lv 3, text 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("at", "grade", "index", "lv",
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "at")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  /**
   * Boxed Double is requested so a JSON null for lv becomes a null field instead of an error.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lv")

  override fun toString(): String = StringBuilder(28).apply {
      append("GeneratedJsonAdapter(").append("N1mile").append(')')
    }.toString()

  override fun fromJson(reader: JsonReader): N1mile {
    var at: String? = null
    var grade: String? = null
    var index: Int? = null
    var lv: Double? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> at = nullableStringAdapter.fromJson(reader)
        1 -> grade = nullableStringAdapter.fromJson(reader)
        2 -> index = nullableIntAdapter.fromJson(reader)
        3 -> lv = nullableDoubleAdapter.fromJson(reader)
        // If a key appears twice, as in {"text":"a","text":"b"}, the later value wins and text
        // ends up "b".
        4 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return N1mile(
        at = at,
        grade = grade,
        index = index,
        lv = lv,
        text = text
    )
  }

  /**
   * Only the adapter itself refusing a null model throws; null fields inside a non-null model are
   * passed on as JSON nulls.
   */
  override fun toJson(writer: JsonWriter, value_: N1mile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("at")
    nullableStringAdapter.toJson(writer, value_.at)
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value_.grade)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value_.index)
    writer.name("lv")
    nullableDoubleAdapter.toJson(writer, value_.lv)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
