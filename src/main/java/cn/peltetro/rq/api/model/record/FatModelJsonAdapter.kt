/*
 * Converts FatModel to and from JSON with Moshi. Reading walks the object once and matches each
 * key by its position in options. It decodes each value with a shared per-type adapter and clears
 * one bit of mask for each key seen. The mask then picks either the plain constructor or the
 * Kotlin defaults constructor, which is looked up once by reflection and cached. Writing emits all
 * six keys in a fixed order through the same adapters.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * 作用：在解析 JSON 时：
 *
 * carbohydrate → 映射到 carbohydrate 字段（Double）。
 * carbohydrate_energy_ratio → 映射到 carbRatio 字段（Double）。
 * fat → 映射到 fat 字段（Double）。
 * fat_energy_ratio → 映射到 fatRatio 字段（Double）。
 * isFat → 映射到 hasFat 字段（Boolean）。
 * noFatReason → 映射到 noFatReason 字段（String）。
 * 最终，它会将这些字段拼装成一个 FatModel 实例。
 */
class FatModelJsonAdapter(moshi: Moshi) : JsonAdapter<FatModel>() {

    /**
     * The order here fixes the indices 0 to 5 matched in fromJson, so reordering keys means
     * changing both places.
     */
    private val options = JsonReader.Options.of(
            "carbohydrate",
            "carbohydrate_energy_ratio",
            "fat",
            "fat_energy_ratio",
            "isFat",
            "noFatReason"
    )

    /**
     * One Double adapter, built once here, decodes and encodes all four numeric fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "carbohydrate")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasFat")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "noFatReason")

    /**
     * Volatile makes a constructor stored by one thread visible to the others; a concurrent first
     * lookup only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<FatModel>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FatModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FatModel {
        var carbohydrate: Double? = null
        var carbRatio: Double? = null
        var fat: Double? = null
        var fatRatio: Double? = null
        var hasFat: Boolean? = null
        var noFatReason: String? = null

        // Starts with all bits set; bit i is cleared when key i appears, even when its value is
        // JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, which falls through to the else
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    carbohydrate = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (0x1.inv()) // 1B
                }
                1 -> {
                    carbRatio = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (0x2.inv()) // 10B
                }
                2 -> {
                    fat = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (0x4.inv()) // 100B
                }
                3 -> {
                    fatRatio = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (0x8.inv()) // 1000B
                }
                4 -> {
                    hasFat = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0x10.inv()) // 10000B
                }
                5 -> {
                    noFatReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv()) // 100000B
                }
                else -> {
                    // Unknown keys and their values, including nested objects or arrays, are
                    // consumed so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -64 is -1 with the low six bits cleared, so every key was present. Example: if only
        // "fat" arrives, mask is -1 and not 4 = -5, so bits 0, 1, 3, 4 and 5 stay set.
        if (mask == -64) {
            // all fields have been set
            return FatModel(
                    carbohydrate = carbohydrate,
                    carbRatio = carbRatio,
                    fat = fat,
                    fatRatio = fatRatio,
                    hasFat = hasFat,
                    noFatReason = noFatReason
            )
        } else {
            // cached constructor
            val localRef = constructorRef
                ?: FatModel::class.java.getDeclaredConstructor(
                        Double::class.javaObjectType,  // carbohydrate (nullable)
                        Double::class.javaObjectType,  // carbRatio
                        Double::class.javaObjectType,  // fat
                        Double::class.javaObjectType,  // fatRatio
                        Boolean::class.javaObjectType, // hasFat
                        String::class.java,            // noFatReason
                        Integer.TYPE,                  // mask
                        Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
                ).also { ctor ->
                    constructorRef = ctor
                }

            // The synthetic constructor treats each set mask bit as "use the default" for that
            // parameter, so in the example above every field except fat stays null; the trailing
            // null fills the marker parameter.
            return localRef.newInstance(
                    carbohydrate,
                    carbRatio,
                    fat,
                    fatRatio,
                    hasFat,
                    noFatReason,
                    mask,
                    null
            )
        }
    }

    /**
     * This adapter accepts only non-null values; wrapping it in nullSafe lets a null be written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FatModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Names are written even for null properties; whether a name with a null value appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("carbohydrate")
        nullableDoubleAdapter.toJson(writer, value.carbohydrate)

        writer.name("carbohydrate_energy_ratio")
        nullableDoubleAdapter.toJson(writer, value.carbRatio)

        writer.name("fat")
        nullableDoubleAdapter.toJson(writer, value.fat)

        writer.name("fat_energy_ratio")
        nullableDoubleAdapter.toJson(writer, value.fatRatio)

        writer.name("isFat")
        nullableBooleanAdapter.toJson(writer, value.hasFat)

        writer.name("noFatReason")
        nullableStringAdapter.toJson(writer, value.noFatReason)

        writer.endObject()
    }
}
