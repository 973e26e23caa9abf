/*
 * Converts RunlevelModel to and from JSON with Moshi. The constructor builds one delegate adapter
 * for each property type from the given Moshi instance. fromJson matches each key against a fixed
 * options table and passes its value to the delegate for that slot. It builds the model once the
 * object closes, and toJson writes the keys in one fixed order. No property is required, so
 * missing or null values stay null.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RunlevelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunlevelModel>() {
  /**
   * The order of this list gives the indexes that selectName returns, and it must match the when
   * branches in fromJson; for example "crl" yields 1, which fills currentRunlevel.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isVip", "crl", "rlBadgeLv",
      "ratio", "rlArr", "runlevel", "rrlArr", "rrlType")

  /**
   * javaObjectType requests the boxed type so the delegate can carry null, and the last argument
   * names the property in Moshi's error messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "currentRunlevel")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "badgeLevel")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "runlevelBarRatio")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi looks up an adapter for
   * List<RunlevelHistoryModel> rather than for a raw List.
   */
  private val nullableListOfRunlevelHistoryModelAdapter: JsonAdapter<List<RunlevelHistoryModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RunlevelHistoryModel::class.java),
      emptySet(), "runlevelArray")

  private val nullableRunlevelDetailModelAdapter: JsonAdapter<RunlevelDetailModel?> =
      moshi.adapter(RunlevelDetailModel::class.java, emptySet(), "runlevelDetailModel")

  private val nullableRaceRunlevelArrayAdapter: JsonAdapter<RaceRunlevelArray?> =
      moshi.adapter(RaceRunlevelArray::class.java, emptySet(), "raceRunlevelArray")

  private val nullableRaceRunlevelTypeAdapter: JsonAdapter<RaceRunlevelType?> =
      moshi.adapter(RaceRunlevelType::class.java, emptySet(), "raceRunlevelType")

  /**
   * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the model name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("RunlevelModel").append(')')
  }

  override fun fromJson(reader: JsonReader): RunlevelModel {
    // Each slot starts null and stays null if its key never appears, and a repeated key overwrites
    // the earlier value.
    var isVIP: Boolean? = null
    var currentRunlevel: Double? = null
    var badgeLevel: Int? = null
    var runlevelBarRatio: Float? = null
    var runlevelArray: List<RunlevelHistoryModel>? = null
    var runlevelDetailModel: RunlevelDetailModel? = null
    var raceRunlevelArray: RaceRunlevelArray? = null
    var raceRunlevelType: RaceRunlevelType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isVIP = nullableBooleanAdapter.fromJson(reader)
        1 -> currentRunlevel = nullableDoubleAdapter.fromJson(reader)
        2 -> badgeLevel = nullableIntAdapter.fromJson(reader)
        3 -> runlevelBarRatio = nullableFloatAdapter.fromJson(reader)
        4 -> runlevelArray = nullableListOfRunlevelHistoryModelAdapter.fromJson(reader)
        5 -> runlevelDetailModel = nullableRunlevelDetailModelAdapter.fromJson(reader)
        6 -> raceRunlevelArray = nullableRaceRunlevelArrayAdapter.fromJson(reader)
        7 -> raceRunlevelType = nullableRaceRunlevelTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence checks are needed here because every constructor parameter accepts null.
    return RunlevelModel(
        isVIP = isVIP,
        currentRunlevel = currentRunlevel,
        badgeLevel = badgeLevel,
        runlevelBarRatio = runlevelBarRatio,
        runlevelArray = runlevelArray,
        runlevelDetailModel = runlevelDetailModel,
        raceRunlevelArray = raceRunlevelArray,
        raceRunlevelType = raceRunlevelType
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunlevelModel?) {
    // This adapter does not handle a null model itself, so a caller that may pass null needs the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written even for null properties, and whether those keys reach the output depends
    // on the writer's serializeNulls setting.
    writer.name("isVip")
    nullableBooleanAdapter.toJson(writer, value_.isVIP)
    writer.name("crl")
    nullableDoubleAdapter.toJson(writer, value_.currentRunlevel)
    writer.name("rlBadgeLv")
    nullableIntAdapter.toJson(writer, value_.badgeLevel)
    writer.name("ratio")
    nullableFloatAdapter.toJson(writer, value_.runlevelBarRatio)
    writer.name("rlArr")
    nullableListOfRunlevelHistoryModelAdapter.toJson(writer, value_.runlevelArray)
    writer.name("runlevel")
    nullableRunlevelDetailModelAdapter.toJson(writer, value_.runlevelDetailModel)
    writer.name("rrlArr")
    nullableRaceRunlevelArrayAdapter.toJson(writer, value_.raceRunlevelArray)
    writer.name("rrlType")
    nullableRaceRunlevelTypeAdapter.toJson(writer, value_.raceRunlevelType)
    writer.endObject()
  }
}
