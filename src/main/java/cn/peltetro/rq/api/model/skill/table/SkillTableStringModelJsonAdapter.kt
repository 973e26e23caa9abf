/*
 * Reads and writes SkillTableStringModel as a JSON object while keeping its "－" defaults for keys
 * absent from the input. fromJson fills six locals and clears one bit of mask0 for each key it
 * finds. If every key was seen, it calls the normal constructor. Otherwise it falls back to the
 * Kotlin default-arguments constructor, which is looked up by reflection once and then cached.
 * toJson always writes all six keys in a fixed order.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class SkillTableStringModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SkillTableStringModel>() {
  @Volatile
  private var constructorRef: Constructor<SkillTableStringModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("e", "m", "t", "a", "i", "r")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "zone1")

  public override fun toString(): String =
      buildString(43) {
        append("GeneratedJsonAdapter(").append("SkillTableStringModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): SkillTableStringModel {
    var zone1: String? = null
    var zone2: String? = null
    var zone3: String? = null
    var zone4: String? = null
    var zone5: String? = null
    var zone6: String? = null
    // Bit n stays set while the key at index n of options is unseen, and starting from -1 sets
    // every bit. A key present with a JSON null still clears its bit, so that field becomes null
    // rather than "－".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          zone1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          zone2 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          zone3 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          zone4 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          zone5 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          zone6 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all cleared, so all six keys appeared and no defaults are
    // needed.
    return if (mask0 == 0xffffffc0.toInt()) {
      SkillTableStringModel(
          zone1 = zone1,
          zone2 = zone2,
          zone3 = zone3,
          zone4 = zone4,
          zone5 = zone5,
          zone6 = zone6,
      )
    } else {
      // Example: input with only "e" and "m" leaves mask0 at 0xfffffffc. The set bits 2 to 5 tell
      // the default-arguments constructor to apply "－" to zone3 through zone6.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: SkillTableStringModel::class.java.getDeclaredConstructor(
                  String::class.java, // zone1:kotlin.String?
                  String::class.java, // zone2:kotlin.String?
                  String::class.java, // zone3:kotlin.String?
                  String::class.java, // zone4:kotlin.String?
                  String::class.java, // zone5:kotlin.String?
                  String::class.java, // zone6:kotlin.String?
                  Int::class.javaPrimitiveType, // mask0
                  DefaultConstructorMarker::class.java,
              ).also {
                this.constructorRef = it
              }
      // The trailing null fills the DefaultConstructorMarker parameter.
      localConstructorRef.newInstance(
          zone1,
          zone2,
          zone3,
          zone4,
          zone5,
          zone6,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SkillTableStringModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("e")
    this.nullableStringAdapter.toJson(writer, value_.zone1)
    writer.name("m")
    this.nullableStringAdapter.toJson(writer, value_.zone2)
    writer.name("t")
    this.nullableStringAdapter.toJson(writer, value_.zone3)
    writer.name("a")
    this.nullableStringAdapter.toJson(writer, value_.zone4)
    writer.name("i")
    this.nullableStringAdapter.toJson(writer, value_.zone5)
    writer.name("r")
    this.nullableStringAdapter.toJson(writer, value_.zone6)
    writer.endObject()
  }
}
