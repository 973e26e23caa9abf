/*
 * Converts PowerZoneModel to and from a JSON object with six snake_case integer keys. In fromJson,
 * known keys go into local variables and clear bits in a mask, and unknown keys are skipped. The
 * mask then picks either the plain constructor or a cached reflective constructor that fills in
 * defaults. Every property defaults to null, so an absent key and an explicit null end with the
 * same value. toJson writes all six keys in the order of the options list.
 */
package cn.peltetro.rq.api.model.powerZone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("unused")
public class PowerZoneModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PowerZoneModel>() {
  /**
   * selectName returns an index into this list or -1, so the when branches in fromJson must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("critical_power", "zone1_ratio",
      "zone2_ratio", "zone3_ratio", "zone4_ratio", "zone5_ratio")

  /**
   * The boxed Integer type lets null through; one instance is reused for all six properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "criticalPower")

  @Volatile
  private var constructorRef: Constructor<PowerZoneModel>? = null

  /**
   * Capacity 36 equals the string's length: 21 for the prefix, 14 for the class name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PowerZoneModel").append(')') }

  override fun fromJson(reader: JsonReader): PowerZoneModel {
    var criticalPower: Int? = null
    var zone1Ratio: Int? = null
    var zone2Ratio: Int? = null
    var zone3Ratio: Int? = null
    var zone4Ratio: Int? = null
    var zone5Ratio: Int? = null
    reader.beginObject()
    // Bits 0 to 5 stand for criticalPower through zone5Ratio. A key that appears twice keeps its
    // last value, and its bit stays cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          criticalPower = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          zone1Ratio = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          zone2Ratio = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          zone3Ratio = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          zone4Ratio = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          zone5Ratio = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Reading all six keys gives 0xffffffc0. JSON with only critical_power leaves 0xfffffffe,
    // which goes through the reflective constructor, so zone1Ratio to zone5Ratio get their null
    // defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PowerZoneModel(
          criticalPower = criticalPower,
          zone1Ratio = zone1Ratio,
          zone2Ratio = zone2Ratio,
          zone3Ratio = zone3Ratio,
          zone4Ratio = zone4Ratio,
          zone5Ratio = zone5Ratio
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PowerZoneModel> = this.constructorRef ?:
        PowerZoneModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        // Later calls reuse this cached constructor instead of repeating the lookup.
        this.constructorRef = it }
    return localConstructor.newInstance(
        criticalPower,
        zone1Ratio,
        zone2Ratio,
        zone3Ratio,
        zone4Ratio,
        zone5Ratio,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PowerZoneModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("critical_power")
    nullableIntAdapter.toJson(writer, value.criticalPower)
    writer.name("zone1_ratio")
    nullableIntAdapter.toJson(writer, value.zone1Ratio)
    writer.name("zone2_ratio")
    nullableIntAdapter.toJson(writer, value.zone2Ratio)
    writer.name("zone3_ratio")
    nullableIntAdapter.toJson(writer, value.zone3Ratio)
    writer.name("zone4_ratio")
    nullableIntAdapter.toJson(writer, value.zone4Ratio)
    writer.name("zone5_ratio")
    nullableIntAdapter.toJson(writer, value.zone5Ratio)
    writer.endObject()
  }
}
