/*
 * Reads and writes N10km as a JSON object keyed at, grade, index, lv and text, sharing one
 * nullable String adapter among the three text fields. No key is required: fromJson leaves absent
 * or null keys as null and skips unknown ones, so an empty object {} yields a model with every
 * field null.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class N10kmJsonAdapter(moshi: Moshi) : JsonAdapter<N10km>() {

  private val options: JsonReader.Options = JsonReader.Options.of("at", "grade", "index", "lv", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "at")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null; the primitive int
   * adapter would throw on it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lv")

  override fun toString(): String = StringBuilder(27).apply {
      append("GeneratedJsonAdapter(").append("N10km").append(')')
    }.toString()

  override fun fromJson(reader: JsonReader): N10km {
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
        // {"index":null} leaves index null, while a non-numeric value such as {"index":"x"} makes
        // the Int adapter throw.
        2 -> index = nullableIntAdapter.fromJson(reader)
        3 -> lv = nullableDoubleAdapter.fromJson(reader)
        4 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return N10km(
        at = at,
        grade = grade,
        index = index,
        lv = lv,
        text = text
    )
  }

  /**
   * A null field goes through its nullable adapter as a JSON null; whether its key then appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: N10km?) {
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
