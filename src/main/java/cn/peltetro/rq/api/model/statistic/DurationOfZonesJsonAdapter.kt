/*
 * Converts DurationOfZones to and from a JSON object with the keys heartRate and pace, using one
 * nullable list-of-Int adapter for both values. fromJson records which keys appeared in a bit
 * mask. If both appeared, it calls the plain constructor. Otherwise it looks up the Kotlin
 * default-argument constructor once, caches it, and passes the mask so that missing keys take
 * their declared defaults. toJson writes both names on every call.
 */
package cn.peltetro.rq.api.model.statistic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DurationOfZonesJsonAdapter(moshi: Moshi) : JsonAdapter<DurationOfZones>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heartRate", "pace")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "heartRate")

  @Volatile
  private var constructorRef: Constructor<DurationOfZones>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DurationOfZones").append(')')
     }

  override fun fromJson(reader: JsonReader): DurationOfZones {
    var heartRate: List<Int>? = null
    var pace: List<Int>? = null
    // Starts with every bit set, and each key found clears its own bit (heartRate is bit 0, pace
    // is bit 1), so a bit still set marks a parameter that needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          heartRate = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pace = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with the low two bits cleared, so this branch runs only when both keys were
    // read; an object holding only pace leaves 0xfffffffd and falls to the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return DurationOfZones(
          heartRate,
          pace
      )
    } else {
      // Two threads may both find the cache empty and look up the same constructor, which only
      // repeats the work; the volatile field makes the stored reference visible to other threads.
      val localConstructor: Constructor<DurationOfZones> = this.constructorRef ?:
          DurationOfZones::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
          heartRate,
          pace,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DurationOfZones?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heartRate")
    nullableListOfIntAdapter.toJson(writer, value.heartRate)
    writer.name("pace")
    nullableListOfIntAdapter.toJson(writer, value.pace)
    writer.endObject()
  }
}
