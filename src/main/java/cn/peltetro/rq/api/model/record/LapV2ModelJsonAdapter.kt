/*
 * Converts lap records between JSON objects and LapV2Model using Moshi, mapping snake_case wire
 * keys such as lap_avg_speed onto the model's properties. fromJson walks the object once and
 * matches each key against the options table by position. Numeric values go through one shared
 * nullable Double adapter, and the selection flag goes through a Boolean adapter. A bit mask
 * records whether isSelected was present, and that decides between calling the primary constructor
 * directly and reflectively invoking Kotlin's default-argument constructor, which is looked up
 * once and then cached. toJson writes the same keys in the same order.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to obtain its delegate adapters once at construction; apart from the
 * cached constructor, the adapter keeps no state between calls.
 */
class LapV2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<LapV2Model>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position of the matched
     * key, so index 0 is lap_total_distance and 29 is isSelected. Inserting or reordering a key
     * means renumbering every when branch to match, and toJson spells out the same names
     * separately, so both lists must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "lap_total_distance", "lap_total_timer_time", "lap_avg_speed", "lap_max_speed",
            "lap_avg_heart_rate", "lap_max_heart_rate", "lap_avg_hrr", "lap_avg_cadence",
            "lap_max_cadence", "lap_total_ascent", "lap_total_descent", "lap_avg_stance_time",
            "lap_recovery_sec", "lap_avg_vertical_oscillation", "lap_avg_gct_balance",
            "lap_avg_power", "lap_max_power", "lap_avg_form_power", "lap_avg_air_power_ratio",
            "lap_avg_leg_spring_stiffness", "lap_running_effectiveness", "lap_avg_temperature",
            "lap_total_calories", "lap_avg_step_length", "lap_avg_move_params",
            "horizontalPower", "hpPercent", "cumulativeDuration", "cumulativeDistance",
            "isSelected",
        )
    /**
     * Boxed Double type, so a JSON null is accepted and yields null instead of failing; this one
     * instance serves every numeric property, and the trailing name only labels error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")
    /**
     * fromJson treats a null result from this adapter as an error rather than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    override fun toString(): String = "GeneratedJsonAdapter(LapV2Model)"

    /**
     * Reflective default-argument constructor, filled lazily the first time an object without
     * isSelected is read. Volatile makes a stored reference visible to other threads; threads that
     * race here may each perform the same lookup, and they store equivalent results.
     */
    @Volatile private var constructorRef: Constructor<LapV2Model>? = null

    /**
     * Reads one JSON object; any key absent from the input leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): LapV2Model {
        var distance: Double? = null
        var duration: Double? = null
        var speed: Double? = null
        var maxSpeed: Double? = null
        var heartRate: Double? = null
        var maxHeartRate: Double? = null
        var heartRateReserve: Double? = null
        var cadence: Double? = null
        var maxCadence: Double? = null
        var ascent: Double? = null
        var descent: Double? = null
        var stanceTime: Double? = null
        var recoverySeconds: Double? = null
        var vertical: Double? = null
        var balance: Double? = null
        var power: Double? = null
        var maxPower: Double? = null
        var formPower: Double? = null
        var airPower: Double? = null
        var legSpringStiffness: Double? = null
        var runningEffectiveness: Double? = null
        var temperature: Double? = null
        var calorie: Double? = null
        var stride: Double? = null
        var move: Double? = null
        var horizontalPower: Double? = null
        var hpPercent: Double? = null
        var cumulativeDuration: Double? = null
        var cumulativeDistance: Double? = null
        // Placeholder only: when the key is missing, bit 29 of the mask stays set, and the model's
        // own default for isSelected replaces this false.
        var isSelected: Boolean = false
        // All bits set means that, from the default constructor's point of view, no parameter has
        // been supplied yet; reading isSelected clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is by position in options. An explicit JSON null on a numeric key stores
            // null, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> distance = nullableDoubleAdapter.fromJson(reader)
                1 -> duration = nullableDoubleAdapter.fromJson(reader)
                2 -> speed = nullableDoubleAdapter.fromJson(reader)
                3 -> maxSpeed = nullableDoubleAdapter.fromJson(reader)
                4 -> heartRate = nullableDoubleAdapter.fromJson(reader)
                5 -> maxHeartRate = nullableDoubleAdapter.fromJson(reader)
                6 -> heartRateReserve = nullableDoubleAdapter.fromJson(reader)
                7 -> cadence = nullableDoubleAdapter.fromJson(reader)
                8 -> maxCadence = nullableDoubleAdapter.fromJson(reader)
                9 -> ascent = nullableDoubleAdapter.fromJson(reader)
                10 -> descent = nullableDoubleAdapter.fromJson(reader)
                11 -> stanceTime = nullableDoubleAdapter.fromJson(reader)
                12 -> recoverySeconds = nullableDoubleAdapter.fromJson(reader)
                13 -> vertical = nullableDoubleAdapter.fromJson(reader)
                14 -> balance = nullableDoubleAdapter.fromJson(reader)
                15 -> power = nullableDoubleAdapter.fromJson(reader)
                16 -> maxPower = nullableDoubleAdapter.fromJson(reader)
                17 -> formPower = nullableDoubleAdapter.fromJson(reader)
                18 -> airPower = nullableDoubleAdapter.fromJson(reader)
                19 -> legSpringStiffness = nullableDoubleAdapter.fromJson(reader)
                20 -> runningEffectiveness = nullableDoubleAdapter.fromJson(reader)
                21 -> temperature = nullableDoubleAdapter.fromJson(reader)
                22 -> calorie = nullableDoubleAdapter.fromJson(reader)
                23 -> stride = nullableDoubleAdapter.fromJson(reader)
                24 -> move = nullableDoubleAdapter.fromJson(reader)
                25 -> horizontalPower = nullableDoubleAdapter.fromJson(reader)
                26 -> hpPercent = nullableDoubleAdapter.fromJson(reader)
                27 -> cumulativeDuration = nullableDoubleAdapter.fromJson(reader)
                28 -> cumulativeDistance = nullableDoubleAdapter.fromJson(reader)
                29 -> {
                    // isSelected is non-nullable, so a JSON null here throws JsonDataException
                    // naming the property.
                    isSelected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    // -0x20000001 has every bit set except bit 29, the parameter position of
                    // isSelected, so this clears just that bit; for example, a mask of -1 becomes
                    // -0x20000001 (0xDFFFFFFF).
                    mask = mask and -0x20000001
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // No other branch touches the mask, so it can only be -1 or -0x20000001. Equality holds
        // exactly when isSelected was read; otherwise the value is -1 and the reflective path
        // runs.
        return if (mask == -0x20000001) {
            // isSelected 已赋值，直接用主构造器
            LapV2Model(
                distance = distance,
                duration = duration,
                speed = speed,
                maxSpeed = maxSpeed,
                heartRate = heartRate,
                maxHeartRate = maxHeartRate,
                heartRateReserve = heartRateReserve,
                cadence = cadence,
                maxCadence = maxCadence,
                ascent = ascent,
                descent = descent,
                stanceTime = stanceTime,
                recoverySeconds = recoverySeconds,
                vertical = vertical,
                balance = balance,
                power = power,
                maxPower = maxPower,
                formPower = formPower,
                airPower = airPower,
                legSpringStiffness = legSpringStiffness,
                runningEffectiveness = runningEffectiveness,
                temperature = temperature,
                calorie = calorie,
                stride = stride,
                move = move,
                horizontalPower = horizontalPower,
                hpPercent = hpPercent,
                cumulativeDuration = cumulativeDuration,
                cumulativeDistance = cumulativeDistance,
                isSelected = isSelected,
            )
        } else {
            // 未赋值的字段交给默认参数构造器处理
            var local = constructorRef
            // The lookup runs only while nothing has been cached; each later object without
            // isSelected reuses the stored constructor.
            if (local == null) {
                // The parameter types end with the flag, the Int mask and Moshi's marker class,
                // which is the shape of the synthetic constructor Kotlin generates for default
                // arguments; the marker slot receives null at the call.
                local = LapV2Model::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Passes the values in declaration order followed by the mask, whose set bits ask the
            // constructor to substitute declared defaults; any reflection error from newInstance
            // propagates to the caller.
            local.newInstance(
                distance, duration, speed, maxSpeed, heartRate, maxHeartRate, heartRateReserve,
                cadence, maxCadence, ascent, descent, stanceTime, recoverySeconds, vertical,
                balance, power, maxPower, formPower, airPower, legSpringStiffness,
                runningEffectiveness, temperature, calorie, stride, move,
                horizontalPower, hpPercent, cumulativeDuration, cumulativeDistance,
                isSelected,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LapV2Model?) {
        // A bare null value is refused, so callers must opt in through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under the same key fromJson reads. For a null numeric value,
        // whether a null entry appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("lap_total_distance"); nullableDoubleAdapter.toJson(writer, value.distance)
        writer.name("lap_total_timer_time"); nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("lap_avg_speed"); nullableDoubleAdapter.toJson(writer, value.speed)
        writer.name("lap_max_speed"); nullableDoubleAdapter.toJson(writer, value.maxSpeed)
        writer.name("lap_avg_heart_rate"); nullableDoubleAdapter.toJson(writer, value.heartRate)
        writer.name("lap_max_heart_rate"); nullableDoubleAdapter.toJson(writer, value.maxHeartRate)
        writer.name("lap_avg_hrr"); nullableDoubleAdapter.toJson(writer, value.heartRateReserve)
        writer.name("lap_avg_cadence"); nullableDoubleAdapter.toJson(writer, value.cadence)
        writer.name("lap_max_cadence"); nullableDoubleAdapter.toJson(writer, value.maxCadence)
        writer.name("lap_total_ascent"); nullableDoubleAdapter.toJson(writer, value.ascent)
        writer.name("lap_total_descent"); nullableDoubleAdapter.toJson(writer, value.descent)
        writer.name("lap_avg_stance_time"); nullableDoubleAdapter.toJson(writer, value.stanceTime)
        writer.name("lap_recovery_sec"); nullableDoubleAdapter.toJson(writer, value.recoverySeconds)
        writer.name("lap_avg_vertical_oscillation"); nullableDoubleAdapter.toJson(writer, value.vertical)
        writer.name("lap_avg_gct_balance"); nullableDoubleAdapter.toJson(writer, value.balance)
        writer.name("lap_avg_power"); nullableDoubleAdapter.toJson(writer, value.power)
        writer.name("lap_max_power"); nullableDoubleAdapter.toJson(writer, value.maxPower)
        writer.name("lap_avg_form_power"); nullableDoubleAdapter.toJson(writer, value.formPower)
        writer.name("lap_avg_air_power_ratio"); nullableDoubleAdapter.toJson(writer, value.airPower)
        writer.name("lap_avg_leg_spring_stiffness"); nullableDoubleAdapter.toJson(writer, value.legSpringStiffness)
        writer.name("lap_running_effectiveness"); nullableDoubleAdapter.toJson(writer, value.runningEffectiveness)
        writer.name("lap_avg_temperature"); nullableDoubleAdapter.toJson(writer, value.temperature)
        writer.name("lap_total_calories"); nullableDoubleAdapter.toJson(writer, value.calorie)
        writer.name("lap_avg_step_length"); nullableDoubleAdapter.toJson(writer, value.stride)
        writer.name("lap_avg_move_params"); nullableDoubleAdapter.toJson(writer, value.move)
        writer.name("horizontalPower"); nullableDoubleAdapter.toJson(writer, value.horizontalPower)
        writer.name("hpPercent"); nullableDoubleAdapter.toJson(writer, value.hpPercent)
        writer.name("cumulativeDuration"); nullableDoubleAdapter.toJson(writer, value.cumulativeDuration)
        writer.name("cumulativeDistance"); nullableDoubleAdapter.toJson(writer, value.cumulativeDistance)
        writer.name("isSelected"); booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }
}
