/*
 * Converts SessionX to and from JSON objects for Moshi. fromJson matches each incoming key against
 * a fixed name list and reads its value with one of three shared nullable adapters. For every key
 * it sees, it clears one bit in a mask. When all keys arrived, the primary constructor is called
 * directly; otherwise a cached defaults constructor receives the mask. toJson writes the same
 * eleven names in the same order, so both directions use the key ref_id for referenceId.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class SessionXJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionX>() {
  /**
   * selectName returns positions in this list, so their order must match the when branches below
   * and the bit each branch clears; for example "type" is index 10 and clears bit 10 (0x400).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targetText",
      "ref_id", "duration", "durationType", "name", "targetMax", "targetMin", "targetType",
      "convertedTargetMax", "convertedTargetMin", "type")

  /**
   * One adapter per value type is shared by every property of that type; the name argument is just
   * the first property using it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetText")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "referenceId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "targetMax")

  @Volatile
  private var constructorRef: Constructor<SessionX>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SessionX").append(')') }

  override fun fromJson(reader: JsonReader): SessionX {
    var targetText: String? = null
    var ref_id: Int? = null
    var duration: Int? = null
    var durationType: Int? = null
    var name: String? = null
    var targetMax: Double? = null
    var targetMin: Double? = null
    var targetType: Int? = null
    var convertedTargetMax: Double? = null
    var convertedTargetMin: Double? = null
    var type: Int? = null
    // Starts with all bits set, and bit i is cleared when key i is read, even if its value is JSON
    // null; a bit still set means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          targetText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          ref_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          durationType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          targetMax = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          targetMin = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          targetType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          convertedTargetMax = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          convertedTargetMin = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Keys not in the options list give -1 and are skipped together with their value, so
          // extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields were present, so the primary constructor can be used directly
    if (mask0 == 0xfffff800.toInt()) {
      return SessionX(targetText, ref_id, duration, durationType, name, targetMax, targetMin,
          targetType, convertedTargetMax, convertedTargetMin, type)
    }
    // Example: a body with only targetText and type leaves mask0 = 0xfffffbfe, so this path runs;
    // the lookup wants the Kotlin defaults constructor taking the eleven values, an int mask and a
    // marker.
    val localConstructor: Constructor<SessionX> = this.constructorRef ?:
        SessionX::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
    // Each bit still set in mask0 makes the constructor use that property's default (null) instead
    // of the passed value; the marker argument is null.
    return localConstructor.newInstance(targetText, ref_id, duration, durationType, name, targetMax,
        targetMin, targetType, convertedTargetMax, convertedTargetMin, type, mask0, null)
  }

  /**
   * Every property is written under its JSON name, null ones included; whether null entries appear
   * in the output is up to the writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value: SessionX?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetText")
    nullableStringAdapter.toJson(writer, value.targetText)
    writer.name("ref_id")
    nullableIntAdapter.toJson(writer, value.referenceId)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("durationType")
    nullableIntAdapter.toJson(writer, value.durationType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("targetMax")
    nullableDoubleAdapter.toJson(writer, value.targetMax)
    writer.name("targetMin")
    nullableDoubleAdapter.toJson(writer, value.targetMin)
    writer.name("targetType")
    nullableIntAdapter.toJson(writer, value.targetType)
    writer.name("convertedTargetMax")
    nullableDoubleAdapter.toJson(writer, value.convertedTargetMax)
    writer.name("convertedTargetMin")
    nullableDoubleAdapter.toJson(writer, value.convertedTargetMin)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
