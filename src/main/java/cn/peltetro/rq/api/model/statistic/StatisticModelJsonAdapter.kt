/*
 * Reads and writes StatisticModel as a JSON object with ten keys, and passes each value to one of
 * four nullable adapters obtained from Moshi at construction. fromJson walks the object and
 * matches each name by its index in options. It stores the value, clears that field's bit in a
 * mask, and skips unknown names. After the object ends, the mask chooses between the direct
 * constructor and a cached reflective constructor that fills unseen fields with defaults. toJson
 * emits every key in a fixed order under its JSON name.
 */
package cn.peltetro.rq.api.model.statistic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatisticModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticModel>() {
  /**
   * The order of these names fixes the index that selectName returns, and each index chooses both
   * the branch in fromJson and the bit it clears, so inserting a name here shifts every later
   * case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ascent", "avgSpeed", "cnt",
      "durationOfZones", "datesWithEvent", "maxRlBadgeLv", "maxRunlevel", "meters", "point",
      "secs")

  /**
   * Shared by the four Double fields: ascent, avgSpeed, maxRunlevel and point.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "ascent")

  /**
   * Shared by the four Int fields: cnt, maxRlBadgeLv, meters and secs.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableDurationOfZonesAdapter: JsonAdapter<DurationOfZones?> =
      moshi.adapter(DurationOfZones::class.java, emptySet(), "durationOfZones")

  /**
   * Decodes datesWithEvent as a map from string keys to lists of boxed Int.
   */
  private val nullableMapOfStringListOfIntAdapter: JsonAdapter<Map<String, List<Int>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
      "datesWithEvent")

  /**
   * Filled on the first decode that lacks a key; a race only repeats the lookup, and volatile
   * makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<StatisticModel>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StatisticModel").append(')')
     }

  override fun fromJson(reader: JsonReader): StatisticModel {
    var ascent: Double? = null
    var avgSpeed: Double? = null
    var count: Int? = null
    var durationOfZones: DurationOfZones? = null
    var datesWithEvent: Map<String, List<Int>>? = null
    var badgeLevel: Int? = null
    var runlevel: Double? = null
    var meters: Int? = null
    var point: Double? = null
    var seconds: Int? = null
    // Bit i stands for option index i, and only the low ten bits are used. A cleared bit means the
    // key appeared, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ascent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          avgSpeed = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          durationOfZones = nullableDurationOfZonesAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          datesWithEvent = nullableMapOfStringListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          badgeLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          runlevel = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          meters = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          point = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          seconds = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with bits 0 to 9 cleared, so this matches only when all ten keys were
    // present; if secs is missing, bit 9 stays set, the mask is 0xfffffe00, and the reflective
    // path runs.
    if (mask0 == 0xfffffc00.toInt()) {
      return StatisticModel(
          ascent,
          avgSpeed,
          count,
          durationOfZones,
          datesWithEvent,
          badgeLevel,
          runlevel,
          meters,
          point,
          seconds
      )
    } else {
      // The parameter types must match the data class's default-argument constructor exactly. They
      // are the boxed types of the ten properties, with Map for datesWithEvent, then a primitive
      // int for the mask, then the marker type.
      val localConstructor: Constructor<StatisticModel> = this.constructorRef ?:
          StatisticModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaObjectType, DurationOfZones::class.java,
          Map::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The trailing null fills the marker parameter. Fields whose bit is still set receive their
      // declared default, which is null for every property, so a missing key and an explicit null
      // give the same result.
      return localConstructor.newInstance(
          ascent,
          avgSpeed,
          count,
          durationOfZones,
          datesWithEvent,
          badgeLevel,
          runlevel,
          meters,
          point,
          seconds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StatisticModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is passed to the writer even when it is null, and the writer's
    // null-serialization setting decides whether those entries appear in the output.
    writer.beginObject()
    writer.name("ascent")
    nullableDoubleAdapter.toJson(writer, value.ascent)
    writer.name("avgSpeed")
    nullableDoubleAdapter.toJson(writer, value.avgSpeed)
    writer.name("cnt")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("durationOfZones")
    nullableDurationOfZonesAdapter.toJson(writer, value.durationOfZones)
    writer.name("datesWithEvent")
    nullableMapOfStringListOfIntAdapter.toJson(writer, value.datesWithEvent)
    writer.name("maxRlBadgeLv")
    nullableIntAdapter.toJson(writer, value.badgeLevel)
    writer.name("maxRunlevel")
    nullableDoubleAdapter.toJson(writer, value.runlevel)
    writer.name("meters")
    nullableIntAdapter.toJson(writer, value.meters)
    writer.name("point")
    nullableDoubleAdapter.toJson(writer, value.point)
    writer.name("secs")
    nullableIntAdapter.toJson(writer, value.seconds)
    writer.endObject()
  }
}
