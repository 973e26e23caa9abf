/*
 * Converts RankList to and from JSON objects with Moshi, using the keys "id", "isVip" and "name"
 * and one nullable adapter per field type. fromJson reads the object once, keeps each known value
 * in a local and clears that field's bit in a mask. If every bit is cleared, it calls the primary
 * constructor. Otherwise it passes the mask to the Kotlin default-arguments constructor, which is
 * found by reflection and cached in constructorRef. toJson writes the same three keys back.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RankListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankList>() {
  /**
   * selectName returns the index in this list, so the order here must stay matched to the branches
   * 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isVip", "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * It is volatile so that a constructor cached by one thread is seen by other threads; two racing
   * first calls may each repeat the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RankList>? = null

  /**
   * The capacity of 30 is exactly the length of "GeneratedJsonAdapter(RankList)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RankList").append(')') }

  override fun fromJson(reader: JsonReader): RankList {
    var localId: Int? = null
    var localIsVIP: Boolean? = null
    var localName: String? = null
    // Bit 0 stands for id, bit 1 for isVIP and bit 2 for name, and a bit still set means that key
    // was absent. An explicit JSON null still clears its bit, so it replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          localId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // isVIP
          localIsVIP = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          localName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. For {"id":1,"name":"a"} the mask ends as
    // 0xfffffffa, with bit 1 still set, so the synthetic constructor supplies the default for
    // isVIP.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Every parameter was read, call the primary constructor
      RankList(
          id = localId,
          isVIP = localIsVIP,
          name = localName
      )
    } else {
      // Some parameters are missing, so use the synthetic constructor
      // that fills in defaults. It is cached after the first lookup
      val localConstructor: Constructor<RankList> = this.constructorRef ?:
          RankList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it } 
      // The arguments must follow the parameter list given to getDeclaredConstructor: the three
      // fields, then the mask, then null for the marker.
      localConstructor.newInstance(
          localId,
          localIsVIP,
          localName,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are handed to the nullable adapters, but a null RankList is rejected outright.
   */
  override fun toJson(writer: JsonWriter, value_: RankList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("isVip")
    nullableBooleanAdapter.toJson(writer, value_.isVIP)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
