/*
 * Converts ZoneModel to and from a JSON object with the keys lower and value. fromJson records in
 * a bitmask which keys appeared. When both keys appeared it calls the normal constructor.
 * Otherwise it calls, through reflection, the constructor that takes that mask, so that missing
 * properties receive their declared defaults. The reflected constructor is cached in
 * constructorRef after its first lookup.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ZoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneModel>() {
    /**
     * Volatile makes a constructor cached by one thread visible to other threads, and concurrent
     * first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ZoneModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("lower", "value")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lower")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ZoneModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ZoneModel {
        reader.beginObject()
        var lower: Double? = null
        var value: Double? = null
        // All bits start set, and bit 0 is cleared once lower is read and bit 1 once value is
        // read, even when the JSON value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lower = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those get their defaults
        if (mask0 == 3.inv()) {
            return ZoneModel(lower = lower, value = value)
        }
        val localConstructor: Constructor<ZoneModel> = this.constructorRef
            ?: ZoneModel::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // For example, JSON holding only lower leaves mask0 = -1 and ~1 = -2, so bit 1 stays set
        // and value takes its default, while the trailing null fills the marker parameter.
        return localConstructor.newInstance(lower, value, mask0, null)
    }

    override fun toJson(writer: JsonWriter, model: ZoneModel?) {
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lower")
        nullableDoubleAdapter.toJson(writer, model.lower)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, model.value)
        writer.endObject()
    }

}
