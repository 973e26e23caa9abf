/*
 * Reads and writes RankingLog as a JSON object with the snake_case keys is_vip, name, photo_url,
 * rank and ref_value. Each field goes through a Moshi adapter for its boxed type, obtained once in
 * the constructor. fromJson tracks the keys it saw in a bit mask and then builds the object either
 * directly or through the reflectively found defaults constructor, cached in constructorRef.
 * toJson writes the same keys back in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RankingLog].
 */
@Suppress("unused", "DEPRECATION")
public class RankingLogJsonAdapter : JsonAdapter<RankingLog> {

    override fun toString(): String {
        // 32 is the exact result length: 21 characters of prefix, 10 for the class name and 1 for
        // the closing parenthesis.
        return buildString(32) { append("GeneratedJsonAdapter(").append("RankingLog").append(')') }
    }

    @Volatile
    private var constructorRef: Constructor<RankingLog>? = null
    /**
     * Indices here must line up with the when branches in fromJson; an unlisted key makes
     * selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_vip", "name", "photo_url", "rank", "ref_value")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableDoubleAdapter: JsonAdapter<Double?>

    public constructor(moshi: Moshi) : super() {
        // The trailing string is a property name that Moshi uses in error messages. The String
        // adapter below serves both name and photo_url.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isVIP")

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")

        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")
    }

    override fun fromJson(reader: JsonReader): RankingLog  {
        var isVip: Boolean? = null
        var name: String? = null
        var photoUrl: String? = null
        var rank: Int? = null
        var refValue: Double? = null
        // Bits 0 through 4 track is_vip, name, photo_url, rank and ref_value in that order; a set
        // bit means the key was never seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // `is_vip`
                    isVip = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // `name`
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // `photo_url`
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // `rank`
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // `ref_value`
                    refValue = nullableDoubleAdapter.fromJson(reader)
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
        // If every key but is_vip arrives, the mask ends as 0xffffffe1. That misses this check,
        // and the set bit 0 makes the defaults constructor use isVIP's default, which RankingLog
        // declares as null.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RankingLog(
                isVIP = isVip,
                name = name,
                photoUrl = photoUrl,
                rank = rank,
                value = refValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<RankingLog> = this.constructorRef ?:
                RankingLog::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The constructor is looked up only when no cached one exists. It takes the five
            // values, then the int mask and a DefaultConstructorMarker, passed here as null.
            localConstructor.newInstance(
                isVip,
                name,
                photoUrl,
                rank,
                refValue,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RankingLog?) {
        if (value_ == null) {
            // Null is refused instead of being written as JSON null; wrapping the adapter with
            // nullSafe() handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Property names map back to the snake_case keys, so isVIP is written as is_vip and value
        // as ref_value.
        writer.beginObject()
        writer.name("is_vip")
        nullableBooleanAdapter.toJson(writer, value_.isVIP)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("photo_url")
        nullableStringAdapter.toJson(writer, value_.photoUrl)

        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)

        writer.name("ref_value")
        nullableDoubleAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
