/*
 * Converts Ranking objects to and from JSON objects keyed isVip, name, photoUrl, rank and
 * refValue, with isVip feeding the isVIP property and refValue feeding value. The constructor gets
 * one Moshi adapter per boxed value type, and both directions hand each field to those adapters.
 * While reading, fromJson records which keys appeared in a bit mask. The mask decides between the
 * plain constructor and a defaults constructor that is found by reflection once and kept in
 * constructorRef.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Ranking].
 */
@Suppress("unused", "DEPRECATION")
public class RankingJsonAdapter : JsonAdapter<Ranking> {

    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(").append("Ranking").append(')') }
    }

    /**
     * Filled on the first read that lacks a key. Volatile publishes the reference to other
     * threads, and two threads racing here each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Ranking>? = null
    /**
     * selectName returns a key's index in this list, or -1 for any other key, so this order must
     * match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isVip", "name", "photoUrl", "rank", "refValue")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableDoubleAdapter: JsonAdapter<Double?>

    public constructor(moshi: Moshi) : super() {
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isVIP")

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")

        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")
    }

    override fun fromJson(reader: JsonReader): Ranking  {
        var isVip: Boolean? = null
        var name: String? = null
        var photoUrl: String? = null
        var rank: Int? = null
        var refValue: Double? = null
        // The low five bits start set, one per key. Reading a key clears its bit even when the
        // JSON value is null, and a repeated key only overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // `isVip`
                    isVip = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // `name`
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // `photoUrl`
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // `rank`
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // `refValue`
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
        // With all five keys read the mask is 0xffffffe0. If only name and rank arrive, it is
        // 0xfffffff5, and the still-set bits 0, 2 and 4 make the defaults constructor apply
        // defaults for isVIP, photoUrl and value.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Ranking(
                isVIP = isVip,
                name = name,
                photoUrl = photoUrl,
                rank = rank,
                value = refValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<Ranking> = this.constructorRef ?:
                Ranking::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // After the five values come the mask and the null marker that Kotlin's defaults
            // constructor takes.
            localConstructor.newInstance(
                isVip,
                name,
                photoUrl,
                rank,
                refValue,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ranking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order; whether a null-valued key appears depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVIP)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value_.photoUrl)

        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)

        writer.name("refValue")
        nullableDoubleAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
