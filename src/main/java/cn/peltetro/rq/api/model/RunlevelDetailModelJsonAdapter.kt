/*
 * Converts between JSON objects and RunlevelDetailModel using Moshi's streaming reader and writer.
 * At construction it takes one nullable Double adapter and one nullable String adapter from the
 * Moshi instance. The Double adapter serves the six speed fields and the String adapter serves the
 * six race-result fields. Reading matches keys against a precomputed options table and builds the
 * model when the object ends. Writing emits all twelve keys in a fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RunlevelDetailModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunlevelDetailModel>() {
  /**
   * The index order here is what the when branches in fromJson rely on: 0 means e_speed and 11
   * means n_1mile, so inserting or reordering a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("e_speed",
      "m_speed", "t_speed", "a_speed", "i_speed", "r_speed", "marathon", "half",
      "n_10km", "n_5km", "n_3km", "n_1mile")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "eSpeed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "marathon")

  /**
   * Capacity 41 is the exact result length: 21 characters of prefix, 19 of class name and 1
   * parenthesis.
   */
  override fun toString(): String = StringBuilder(41)
      .append("GeneratedJsonAdapter(").append("RunlevelDetailModel").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): RunlevelDetailModel {
    // Each field starts as null, so a key absent from the JSON leaves that property null.
    var eSpeed: Double? = null
    var mSpeed: Double? = null
    var tSpeed: Double? = null
    var aSpeed: Double? = null
    var iSpeed: Double? = null
    var rSpeed: Double? = null
    var marathon: String? = null
    var half: String? = null
    var n10km: String? = null
    var n5km: String? = null
    var n3km: String? = null
    var n1mile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key occurs more than once, each occurrence is read and the last one wins.
      when (reader.selectName(options)) {
        0 -> eSpeed = nullableDoubleAdapter.fromJson(reader)
        1 -> mSpeed = nullableDoubleAdapter.fromJson(reader)
        2 -> tSpeed = nullableDoubleAdapter.fromJson(reader)
        3 -> aSpeed = nullableDoubleAdapter.fromJson(reader)
        4 -> iSpeed = nullableDoubleAdapter.fromJson(reader)
        5 -> rSpeed = nullableDoubleAdapter.fromJson(reader)
        6 -> marathon = nullableStringAdapter.fromJson(reader)
        7 -> half = nullableStringAdapter.fromJson(reader)
        8 -> n10km = nullableStringAdapter.fromJson(reader)
        9 -> n5km = nullableStringAdapter.fromJson(reader)
        10 -> n3km = nullableStringAdapter.fromJson(reader)
        11 -> n1mile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the reader would be left on it instead of the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RunlevelDetailModel(
        eSpeed = eSpeed,
        mSpeed = mSpeed,
        tSpeed = tSpeed,
        aSpeed = aSpeed,
        iSpeed = iSpeed,
        rSpeed = rSpeed,
        marathon = marathon,
        half = half,
        n10km = n10km,
        n5km = n5km,
        n3km = n3km,
        n1mile = n1mile
    )
  }

  override fun toJson(writer: JsonWriter, model: RunlevelDetailModel?) {
    // Only a non-null model is accepted; callers needing null support wrap this adapter with
    // nullSafe.
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // For a null property, whether the key is emitted depends on the writer's serializeNulls
    // setting.
    writer.name("e_speed")
    nullableDoubleAdapter.toJson(writer, model.eSpeed)
    writer.name("m_speed")
    nullableDoubleAdapter.toJson(writer, model.mSpeed)
    writer.name("t_speed")
    nullableDoubleAdapter.toJson(writer, model.tSpeed)
    writer.name("a_speed")
    nullableDoubleAdapter.toJson(writer, model.aSpeed)
    writer.name("i_speed")
    nullableDoubleAdapter.toJson(writer, model.iSpeed)
    writer.name("r_speed")
    nullableDoubleAdapter.toJson(writer, model.rSpeed)
    writer.name("marathon")
    nullableStringAdapter.toJson(writer, model.marathon)
    writer.name("half")
    nullableStringAdapter.toJson(writer, model.half)
    writer.name("n_10km")
    nullableStringAdapter.toJson(writer, model.n10km)
    writer.name("n_5km")
    nullableStringAdapter.toJson(writer, model.n5km)
    writer.name("n_3km")
    nullableStringAdapter.toJson(writer, model.n3km)
    writer.name("n_1mile")
    nullableStringAdapter.toJson(writer, model.n1mile)
    writer.endObject()
  }
}
