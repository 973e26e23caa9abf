/*
 * Converts TrkptModel to and from a JSON object by hand, mapping each snake_case key to its
 * constructor argument. Reading walks the object once. It matches each name by index against a
 * fixed options table and hands the value to a boxed-type adapter taken from Moshi at
 * construction. Writing emits all sixteen keys in the same order. The options list, the when
 * branches and the toJson key sequence must stay aligned, because a shifted index or key would
 * quietly put a value into the wrong field.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrkptModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrkptModel>() {
    /**
     * Position in this list is the index selectName returns in fromJson: altitude is 0 and
     * air_power is 15. Inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("altitude",
        "cadence", "distance", "heart_rate", "is_pause", "position_lat", "position_long",
        "sec", "speed", "timestamp", "stance_time", "power", "vertical_oscillation",
        "form_power", "leg_spring_stiffness", "air_power")

    /**
     * One adapter per boxed type is shared by all fields of that type. javaObjectType asks for
     * java.lang.Double, so a JSON null comes back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "altitude")

    /**
     * Shared by cadence, sec and stance_time.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "cadence")

    /**
     * Only is_pause uses this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPause")

    /**
     * Long holds timestamp values outside the Int range; only timestamp uses it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    /**
     * The capacity 32 is exactly the length of the result, GeneratedJsonAdapter(TrkptModel): 21
     * plus 10 plus 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TrkptModel").append(')')
    }

    /**
     * Expects the reader at the start of an object, since beginObject throws otherwise. Each field
     * starts null and stays null unless its key appears, so an absent key and a JSON null give the
     * same result. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): TrkptModel? {
        reader.beginObject()
        var altitude: Double? = null
        var cadence: Int? = null
        var distance: Double? = null
        var heartRate: Double? = null
        var isPause: Boolean? = null
        var positionLat: Double? = null
        var positionLong: Double? = null
        var sec: Int? = null
        var speed: Double? = null
        var timestamp: Long? = null
        var stanceTime: Int? = null
        var power: Double? = null
        var vertOscill: Double? = null
        var formPower: Double? = null
        var lss: Double? = null
        var airPower: Double? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed; for
            // example "speed" gives 8 and is assigned to speed.
            when (reader.selectName(options)) {
                0 -> altitude = nullableDoubleAdapter.fromJson(reader)
                1 -> cadence = nullableIntAdapter.fromJson(reader)
                2 -> distance = nullableDoubleAdapter.fromJson(reader)
                3 -> heartRate = nullableDoubleAdapter.fromJson(reader)
                4 -> isPause = nullableBooleanAdapter.fromJson(reader)
                5 -> positionLat = nullableDoubleAdapter.fromJson(reader)
                6 -> positionLong = nullableDoubleAdapter.fromJson(reader)
                7 -> sec = nullableIntAdapter.fromJson(reader)
                8 -> speed = nullableDoubleAdapter.fromJson(reader)
                9 -> timestamp = nullableLongAdapter.fromJson(reader)
                10 -> stanceTime = nullableIntAdapter.fromJson(reader)
                11 -> power = nullableDoubleAdapter.fromJson(reader)
                12 -> vertOscill = nullableDoubleAdapter.fromJson(reader)
                13 -> formPower = nullableDoubleAdapter.fromJson(reader)
                14 -> lss = nullableDoubleAdapter.fromJson(reader)
                15 -> airPower = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that any enclosing parser continues after this object.
        reader.endObject()
        // Arguments are positional and must follow TrkptModel's constructor order; vertOscill
        // fills verticalOscillation.
        return TrkptModel(altitude, cadence, distance, heartRate, isPause, positionLat,positionLong,
            sec,speed,timestamp,stanceTime,power,vertOscill,formPower,lss,airPower)
    }

    /**
     * A null model is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, model: TrkptModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether null fields survive in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("altitude")
        nullableDoubleAdapter.toJson(writer, model.altitude)
        writer.name("cadence")
        nullableIntAdapter.toJson(writer, model.cadence)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, model.distance)
        writer.name("heart_rate")
        nullableDoubleAdapter.toJson(writer, model.heartRate)
        writer.name("is_pause")
        nullableBooleanAdapter.toJson(writer, model.isPause)
        writer.name("position_lat")
        nullableDoubleAdapter.toJson(writer, model.positionLat)
        writer.name("position_long")
        nullableDoubleAdapter.toJson(writer, model.positionLong)
        writer.name("sec")
        nullableIntAdapter.toJson(writer, model.sec)
        writer.name("speed")
        nullableDoubleAdapter.toJson(writer, model.speed)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, model.timestamp)
        writer.name("stance_time")
        nullableIntAdapter.toJson(writer, model.stanceTime)
        writer.name("power")
        nullableDoubleAdapter.toJson(writer, model.power)
        writer.name("vertical_oscillation")
        nullableDoubleAdapter.toJson(writer, model.verticalOscillation)
        writer.name("form_power")
        nullableDoubleAdapter.toJson(writer, model.formPower)
        writer.name("leg_spring_stiffness")
        nullableDoubleAdapter.toJson(writer, model.lss)
        writer.name("air_power")
        nullableDoubleAdapter.toJson(writer, model.airPower)
        writer.endObject()
    }
}
