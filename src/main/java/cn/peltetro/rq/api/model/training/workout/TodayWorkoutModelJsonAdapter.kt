/*
 * Converts TodayWorkoutModel to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each against options by index, and decodes it with the adapter for its type. It clears
 * one bit in mask0 for every key it sees, and the final mask picks between the plain constructor
 * and the Kotlin defaults constructor, which is found by reflection and cached in constructorRef.
 * toJson writes all nine keys in a fixed order.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodayWorkoutModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TodayWorkoutModel>() {
    @Volatile
    private var constructorRef: Constructor<TodayWorkoutModel>? = null

    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_video",
        "is_desc",
        "distance",
        "from",
        "id",
        "name",
        "point",
        "sec",
        "sport_id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasVideo")

    /**
     * Uses the boxed Int type so a JSON null can become Kotlin null; distance, id, sec and
     * sport_id all share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "distance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "from")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "point")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TodayWorkoutModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TodayWorkoutModel {
        // The two booleans are nullable locals so they can go to the reflective constructor, which
        // ignores them while their mask bit is still set.
        var hasVideo: Boolean? = false
        var hasDetail: Boolean? = false
        var distance: Int? = null
        var from: String? = null
        var id: Int? = null
        var name: String? = null
        var point: Double? = null
        var sec: Int? = null
        var sport_id: Int? = null
        // All bits start set. Reading option n clears bit n (value 1 shl n), and any bit still set
        // tells the defaults constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for is_video throws, unlike a missing key, which keeps
                    // the default false.
                    hasVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVideo",
                        "is_video", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasDetail", "is_desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    from = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    point = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    sec = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    sport_id = nullableIntAdapter.fromJson(reader)
                    // sport_id is bit 8 (value 256), so bits 0 to 8 cover the nine keys.
                    mask0 = mask0 and 256.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was present. If only
        // "id" was missing, bit 4 (16) stays set, mask0 is 0xfffffe10, and the else branch runs.
        return if (mask0 == 0xfffffe00.toInt()) {
            TodayWorkoutModel(
                hasVideo = hasVideo as Boolean,
                hasDetail = hasDetail as Boolean,
                distance = distance,
                from = from,
                id = id,
                name = name,
                point = point,
                seconds = sec,
                sportId = sport_id
            )
        } else {
            // The signature is the nine property types, then an Int bit mask, then the marker
            // type; the lookup happens once and is then reused.
            val localConstructor: Constructor<TodayWorkoutModel> = this.constructorRef
                ?: TodayWorkoutModel::class.java.getDeclaredConstructor(Boolean::class.java,
                    Boolean::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passes mask0 so each parameter whose bit is still set is replaced by its declared
            // default, and the placeholder local is ignored. The trailing null fills the marker
            // slot.
            localConstructor.newInstance(hasVideo, hasDetail, distance, from, id, name, point, sec, sport_id, mask0,
                null)
        }
    }

    /**
     * A null value throws here; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TodayWorkoutModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including null ones, through the nullable
        // adapters.
        writer.beginObject()
        writer.name("is_video")
        booleanAdapter.toJson(writer, value.hasVideo)
        writer.name("is_desc")
        booleanAdapter.toJson(writer, value.hasDetail)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("point")
        nullableDoubleAdapter.toJson(writer, value.point)
        writer.name("sec")
        nullableIntAdapter.toJson(writer, value.seconds)
        writer.name("sport_id")
        nullableIntAdapter.toJson(writer, value.sportId)
        writer.endObject()
    }
}
