/*
 * Reads and writes MyRankData as a JSON object through Moshi, handing each field to a nullable
 * adapter that is fetched once when the adapter is built. fromJson matches keys against a prebuilt
 * options list and records in a bit mask which fields appeared. If every field appeared, it calls
 * the primary constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection and caches that constructor in constructorRef. toJson always writes the five
 * keys in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MyRankDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyRankData>() {
  /**
   * selectName in fromJson returns indexes into this list, so the order here must match the
   * numbered when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("genderId", "isRanking", "isVip",
      "noRankingStr", "rankingLog")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "genderId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRank")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "noRankString")

  private val nullableRankingLogAdapter: JsonAdapter<RankingLog?> =
      moshi.adapter(RankingLog::class.java, emptySet(), "rankingLog")

  @Volatile
  private var constructorRef: Constructor<MyRankData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MyRankData").append(')')
    }

  override fun fromJson(reader: JsonReader): MyRankData {
    var genderId: Int? = null
    var isRank: Boolean? = null
    var isVIP: Boolean? = null
    var noRankString: String? = null
    var rankingLog: RankingLog? = null
    // Every bit starts set, meaning the parameter has not been seen, and the branch for index i
    // clears bit i. For example, JSON holding only genderId and isRanking clears bits 0 and 1 and
    // leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          genderId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isRank = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isVIP = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          noRankString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          rankingLog = nullableRankingLogAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with its low five bits cleared, and mask0 reaches it only when every key
    // appeared at least once. An explicit JSON null still counts as present.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters of the primary constructor are provided: call it directly.
      MyRankData(
        genderId = genderId,
        isRank = isRank,
        isVIP = isVIP,
        noRankString = noRankString,
        rankingLog = rankingLog
      )
    } else {
      // The defaults constructor takes the five values plus the mask and a marker, and each set
      // bit makes it use the declared default for that position, which is null for every field
      // here. The lookup is cached, and @Volatile publishes it to other threads; if two threads
      // race, the only cost is a repeated lookup.
      val localConstructor = this.constructorRef ?:
          MyRankData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          RankingLog::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        /* genderId = */genderId,
        /* isRank = */isRank,
        /* isVIP = */isVIP,
        /* noRankString = */noRankString,
        /* rankingLog = */rankingLog,
        /* mask0 = */mask0,
        /* mask1 = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MyRankData?) {
    // A null value is rejected here instead of being written; wrapping this adapter with
    // nullSafe() emits a JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genderId")
    nullableIntAdapter.toJson(writer, value.genderId)
    // Keys are written under their JSON names rather than the Kotlin property names, so isRank
    // goes out as isRanking and isVIP as isVip.
    writer.name("isRanking")
    nullableBooleanAdapter.toJson(writer, value.isRank)
    writer.name("isVip")
    nullableBooleanAdapter.toJson(writer, value.isVIP)
    writer.name("noRankingStr")
    nullableStringAdapter.toJson(writer, value.noRankString)
    writer.name("rankingLog")
    nullableRankingLogAdapter.toJson(writer, value.rankingLog)
    writer.endObject()
  }
}
