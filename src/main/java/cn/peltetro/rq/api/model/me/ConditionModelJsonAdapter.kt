/*
 * Converts ConditionModel to and from a JSON object with the keys condition, date, fatigue and
 * fitness, using Moshi's nullable Double and String adapters for the values. fromJson reads the
 * keys in any order and clears one bit of a mask for each key it finds. It then builds the model
 * either with the primary constructor or, when a key was absent, with a reflectively found
 * defaults constructor, so that absent properties get their Kotlin default values. That reflective
 * constructor is looked up once and cached in a volatile field. toJson writes all four keys in a
 * fixed order.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConditionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConditionModel>() {

    /**
     * selectName returns the index of a name in this list, so this order must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("condition",
        "date",
        "fatigue",
        "fitness")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "condition")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "date")

    /**
     * Filled on the first read that lacks a key; concurrent first calls may each look it up, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ConditionModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConditionModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ConditionModel {
        var condition: Double? = null
        var date: String? = null
        var fatigue: Double? = null
        var fitness: Double? = null
        // Starts as all ones, and each key that is read clears its bit. For example, JSON with
        // only condition and date gives -1 and ~1 and ~2 = 0xFFFFFFFC, which is not 0xFFFFFFF0, so
        // bits 2 and 3 stay set and the defaults constructor uses defaults for fatigue and
        // fitness.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    condition = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    fatigue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    fitness = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xfffffff0.toInt()) {
            ConditionModel(condition, date, fatigue, fitness)
        } else {
            val localConstructor: Constructor<ConditionModel> = this.constructorRef ?:
                ConditionModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                     Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(condition, date, fatigue, fitness, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written even when it is null.
        writer.beginObject()
        writer.name("condition")
        nullableDoubleAdapter.toJson(writer, value_.condition)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("fatigue")
        nullableDoubleAdapter.toJson(writer, value_.fatigue)
        writer.name("fitness")
        nullableDoubleAdapter.toJson(writer, value_.fitness)
        writer.endObject()
    }
}
