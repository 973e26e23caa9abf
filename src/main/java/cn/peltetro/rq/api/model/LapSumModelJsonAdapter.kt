/*
 * Converts LapSumModel to and from a JSON object. Two delegate adapters, one for nullable Int and
 * one for nullable Double, are shared by all fourteen properties. fromJson collects values into
 * locals while it scans keys in any order, then builds the model once the object closes. toJson
 * writes all fourteen keys in a fixed order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LapSumModelJsonAdapter(moshi: Moshi) : JsonAdapter<LapSumModel>() {
  /**
   * The position of each name here is the index that selectName returns and that fromJson's when
   * matches on, so reordering or inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("record_id", "avg_cadence", "max_cadence",
      "avg_hr", "max_hr", "avg_hrr", "avg_speed", "max_speed", "recovery_sec", "total_ascent",
      "total_descent", "total_distance", "total_timer_time", "avg_stance_time")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts null. This one instance
   * serves every Int property, not only recordId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "recordId")

  /**
   * This single boxed Double adapter is shared by every Double property in the same way the Int
   * adapter is.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "avgCadence")

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(LapSumModel)": 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LapSumModel").append(')') }

  /**
   * Each local starts as null, so a key that never appears yields null in the result. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): LapSumModel {
    var recordId: Int? = null
    var avgCadence: Double? = null
    var maxCadence: Int? = null
    var avgHr: Double? = null
    var maxHr: Int? = null
    var avgHrr: Double? = null
    var avgSpeed: Double? = null
    var maxSpeed: Double? = null
    var recoverySecond: Double? = null
    var totalAscent: Int? = null
    var totalDescent: Int? = null
    var totalDistance: Int? = null
    var totalTime: Double? = null
    var avgStanceTime: Double? = null

    // This throws if the next token is not an object start, so a top-level array or primitive
    // fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a name that matches options and returns its index. For a name that
      // matches nothing it returns -1 without consuming it, which is why that branch must call
      // skipName first.
      when (reader.selectName(options)) {
        0 -> recordId = nullableIntAdapter.fromJson(reader)
        1 -> avgCadence = nullableDoubleAdapter.fromJson(reader)
        2 -> maxCadence = nullableIntAdapter.fromJson(reader)
        3 -> avgHr = nullableDoubleAdapter.fromJson(reader)
        4 -> maxHr = nullableIntAdapter.fromJson(reader)
        5 -> avgHrr = nullableDoubleAdapter.fromJson(reader)
        6 -> avgSpeed = nullableDoubleAdapter.fromJson(reader)
        7 -> maxSpeed = nullableDoubleAdapter.fromJson(reader)
        8 -> recoverySecond = nullableDoubleAdapter.fromJson(reader)
        9 -> totalAscent = nullableIntAdapter.fromJson(reader)
        10 -> totalDescent = nullableIntAdapter.fromJson(reader)
        11 -> totalDistance = nullableIntAdapter.fromJson(reader)
        12 -> totalTime = nullableDoubleAdapter.fromJson(reader)
        13 -> avgStanceTime = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // This must run after hasNext returns false, to consume the closing brace before the next
    // token is read.
    reader.endObject()
    // No presence check is needed, because every constructor parameter accepts null.
    return LapSumModel(
        recordId = recordId,
        avgCadence = avgCadence,
        maxCadence = maxCadence,
        avgHr = avgHr,
        maxHr = maxHr,
        avgHrr = avgHrr,
        avgSpeed = avgSpeed,
        maxSpeed = maxSpeed,
        recoverySecond = recoverySecond,
        totalAscent = totalAscent,
        totalDescent = totalDescent,
        totalDistance = totalDistance,
        totalTime = totalTime,
        avgStanceTime = avgStanceTime
    )
  }

  /**
   * Null properties are passed to the delegates, which write JSON null. Whether such keys then
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LapSumModel?) {
    // A null model is rejected; callers wanting a JSON null for the whole object must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("record_id")
    nullableIntAdapter.toJson(writer, value_.recordId)
    writer.name("avg_cadence")
    nullableDoubleAdapter.toJson(writer, value_.avgCadence)
    writer.name("max_cadence")
    nullableIntAdapter.toJson(writer, value_.maxCadence)
    writer.name("avg_hr")
    nullableDoubleAdapter.toJson(writer, value_.avgHr)
    writer.name("max_hr")
    nullableIntAdapter.toJson(writer, value_.maxHr)
    writer.name("avg_hrr")
    nullableDoubleAdapter.toJson(writer, value_.avgHrr)
    writer.name("avg_speed")
    nullableDoubleAdapter.toJson(writer, value_.avgSpeed)
    writer.name("max_speed")
    nullableDoubleAdapter.toJson(writer, value_.maxSpeed)
    writer.name("recovery_sec")
    nullableDoubleAdapter.toJson(writer, value_.recoverySecond)
    writer.name("total_ascent")
    nullableIntAdapter.toJson(writer, value_.totalAscent)
    writer.name("total_descent")
    nullableIntAdapter.toJson(writer, value_.totalDescent)
    writer.name("total_distance")
    nullableIntAdapter.toJson(writer, value_.totalDistance)
    writer.name("total_timer_time")
    nullableDoubleAdapter.toJson(writer, value_.totalTime)
    writer.name("avg_stance_time")
    nullableDoubleAdapter.toJson(writer, value_.avgStanceTime)
    writer.endObject()
  }
}
