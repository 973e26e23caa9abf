/*
 * Converts MyRankModel to and from a one-key JSON object with Moshi. It follows the same pattern
 * as MyRankDataJsonAdapter: a Double adapter for ref_value, a one-bit presence mask, and a cached
 * reflective defaults constructor that is used when the key is missing.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MyRankModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyRankModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ref_value")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "runlevel")

  @Volatile
  private var constructorRef: Constructor<MyRankModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MyRankModel").append(')')
    }

  override fun fromJson(reader: JsonReader): MyRankModel {
    var runlevel: Double? = null
    // Bit 0 is cleared once ref_value has been seen. With a single parameter, the mask ends as
    // either -1 (key absent) or 0xfffffffe (key present).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          runlevel = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so unknown
          // keys never disturb the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters of the primary constructor are provided: call it directly.
      MyRankModel(
        runlevel = runlevel
      )
    } else {
      // Reached only for an object without ref_value, such as {}, in which case the constructor
      // substitutes the declared default null for runlevel.
      val localConstructor = this.constructorRef ?:
          MyRankModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        /* runlevel = */runlevel,
        /* mask0 = */mask0,
        /* mask1 = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MyRankModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref_value")
    nullableDoubleAdapter.toJson(writer, value.runlevel)
    writer.endObject()
  }
}
