/*
 * Converts RecordOfListModel to and from a JSON object with Moshi, mapping nine snake_case keys to
 * the model's nullable properties. fromJson matches each key against a prebuilt options table and
 * hands its value to a per-type adapter. For each key it reads, it clears one bit in a mask. If
 * every key was present, it calls the Kotlin constructor directly. Otherwise it looks up the
 * synthetic defaults constructor once by reflection, caches it, and passes the mask so that absent
 * properties keep their declared defaults. toJson writes the nine keys in a fixed order.
 */
package cn.peltetro.rq.api.model.record.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

class RecordOfListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordOfListModel>() {

    /**
     * selectName returns the position of the matched key in this list, and that position is the
     * branch number in fromJson's when. Reordering these keys must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ts_training_at", "tz_offset_m",
            "distance", "id", "name", "realtime_runlevel", "sport_id", "total_time", "training_at")

    /**
     * Boxed javaObjectType types give Double? and Int? adapters. One Int adapter is shared by all
     * five Int properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "timestamp")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "minutesFromGMT")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<RecordOfListModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RecordOfListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordOfListModel? {
        var timestamp: Double? = null
        var minutesFromGMT: Int? = null
        var distance: Int? = null
        var id: Int? = null
        var name: String? = null
        var runlevel: Double? = null
        var sportId: Int? = null
        var totalTime: Int? = null
        var trainingAt: String? = null
        // All bits start set. Bit n is cleared when key n is read, and a bit left set tells the
        // defaults constructor to use that parameter's declared default. Example: if only "id"
        // arrives, mask0 becomes -1 and ~0x8 = -9.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    minutesFromGMT = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    runlevel = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sportId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    totalTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    trainingAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so that the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine JSON properties were read, so only the transient ones take their defaults
        if (mask0 == -512) {
            // -1 with the low nine bits (0x1FF) cleared is -512. Bits 9 and 10, for date and
            // isMonth, are never cleared by this loop.
            return RecordOfListModel(
                timestamp = timestamp,
                minutesFromGMT = minutesFromGMT,
                distance = distance,
                id = id,
                name = name,
                runlevel = runlevel,
                sportId = sportId,
                totalTime = totalTime,
                trainingAt = trainingAt
            )
        }
        // The parameter list is the eleven properties in declaration order, then an Int mask and a
        // DefaultConstructorMarker. This is the shape of the constructor Kotlin emits for default
        // arguments, and any change to the model's properties must be matched here.
        val localConstructor: Constructor<RecordOfListModel> = constructorRef ?:
                RecordOfListModel::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Date::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
        // null and false fill the date and isMonth slots, but their mask bits stay set, so their
        // defaults apply. The trailing null is the marker argument.
        return localConstructor.newInstance(
            timestamp, minutesFromGMT, distance, id, name, runlevel, sportId, totalTime, trainingAt, null,
            false, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordOfListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // date and isMonth are not written, so after a write and read they come back as their
        // defaults, null and false.
        writer.beginObject()
        writer.name("ts_training_at")
        nullableDoubleAdapter.toJson(writer, value_.timestamp)

        writer.name("tz_offset_m")
        nullableIntAdapter.toJson(writer, value_.minutesFromGMT)

        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.distance)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("realtime_runlevel")
        nullableDoubleAdapter.toJson(writer, value_.runlevel)

        writer.name("sport_id")
        nullableIntAdapter.toJson(writer, value_.sportId)

        writer.name("total_time")
        nullableIntAdapter.toJson(writer, value_.totalTime)

        writer.name("training_at")
        nullableStringAdapter.toJson(writer, value_.trainingAt)

        writer.endObject()
    }
}
