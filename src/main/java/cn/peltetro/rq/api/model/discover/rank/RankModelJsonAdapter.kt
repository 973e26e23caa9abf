/*
 * Converts RankModel to and from JSON with Moshi, using the six snake_case keys declared on the
 * model. fromJson stores each recognized value in a local and clears that field's bit in mask0,
 * and it skips unknown keys. If all six bits are cleared, it calls the primary constructor.
 * Otherwise it passes the mask to the reflective default-arguments constructor, which is cached in
 * constructorRef after the first lookup. toJson always writes all six keys in the same order.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RankModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankModel>() {
  /**
   * The index of each key here is what selectName returns, so this order must match the branches 0
   * to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar_frame_id", "rank",
      "name", "photo_url", "is_vip", "ref_value")

  /**
   * This single adapter serves both frameId and rank.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "frameId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

  /**
   * It is volatile so the cached constructor is seen across threads; racing first calls may each
   * perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RankModel>? = null

  /**
   * The capacity of 31 is exactly the length of "GeneratedJsonAdapter(RankModel)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RankModel").append(')') }

  override fun fromJson(reader: JsonReader): RankModel {
    var localFrameId: Int? = null
    var localRank: Int? = null
    var localName: String? = null
    var localPhotoUrl: String? = null
    var localIsVIP: Boolean? = null
    var localValue: Double? = null
    // Bits 0 to 5 track frameId, rank, name, photoUrl, isVIP and value in constructor order. If a
    // key repeats, the later value wins and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // frameId
          localFrameId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // rank
          localRank = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          localName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // photoUrl
          localPhotoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // isVIP
          localIsVIP = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // value
          localValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext would land inside
          // the skipped value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared. For {"rank":3,"name":"a"} the mask is
    // 0xfffffff9, so frameId, photoUrl, isVIP and value take their declared defaults, which are
    // all null in RankModel, and the result matches what explicit nulls would give.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Every parameter was read, call the primary constructor
      RankModel(
          frameId = localFrameId,
          rank = localRank,
          name = localName,
          photoUrl = localPhotoUrl,
          isVIP = localIsVIP,
          value = localValue
      )
    } else {
      // Some parameters are missing, so use the synthetic constructor
      // that fills in defaults. It is cached after the first lookup
      val localConstructor: Constructor<RankModel> = this.constructorRef ?:
          RankModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it } 
      // The arguments must follow the parameter types given to getDeclaredConstructor: the six
      // fields in declaration order, the int mask, then null for the marker.
      localConstructor.newInstance(
          localFrameId,
          localRank,
          localName,
          localPhotoUrl,
          localIsVIP,
          localValue,
          mask0,
          null
      )
    }
  }

  /**
   * A null RankModel throws here, while null fields go to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: RankModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar_frame_id")
    nullableIntAdapter.toJson(writer, value_.frameId)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("photo_url")
    nullableStringAdapter.toJson(writer, value_.photoUrl)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value_.isVIP)
    writer.name("ref_value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
