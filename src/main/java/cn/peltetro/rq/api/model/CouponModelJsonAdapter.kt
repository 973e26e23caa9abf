/*
 * Converts CouponModel to and from a JSON object keyed data, syscode and sysmsg. Unlike the
 * athlete and coach adapters, it throws for neither a null nor a missing key. An absent key leaves
 * its field null, so {} gives CouponModel(null, null, null). Unknown keys are skipped, and a later
 * duplicate key overwrites an earlier one.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "syscode", "sysmsg")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "data")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts null, while the
   * primitive int adapter does not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "syscode")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CouponModel").append(')') }

  override fun fromJson(reader: JsonReader): CouponModel = reader.run {
    var data: String? = null
    var syscode: Int? = null
    var sysmsg: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> data = nullableStringAdapter.fromJson(this)
        1 -> syscode = nullableIntAdapter.fromJson(this)
        2 -> sysmsg = nullableStringAdapter.fromJson(this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    return@run CouponModel(
        data = data,
        syscode = syscode,
        sysmsg = sysmsg
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.name("syscode")
    nullableIntAdapter.toJson(writer, value_.syscode)
    writer.name("sysmsg")
    nullableStringAdapter.toJson(writer, value_.sysmsg)
    writer.endObject()
  }
}
