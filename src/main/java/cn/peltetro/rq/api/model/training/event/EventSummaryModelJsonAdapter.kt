/*
 * Converts EventSummaryModel to and from a JSON object with the keys half and marathon. fromJson
 * records which keys appeared in a bitmask, skips unknown keys, and uses the plain constructor
 * only when both keys were present. Otherwise it calls the reflective default-arguments
 * constructor so missing fields use their defaults. toJson writes both keys in a fixed order.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class EventSummaryModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventSummaryModel>() {
    /**
     * Index 0 is half and index 1 is marathon. The when branches and mask bits rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("half", "marathon")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "half")

    @Volatile
    private var constructorRef: Constructor<EventSummaryModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EventSummaryModel)"

    override fun fromJson(reader: JsonReader): EventSummaryModel {
        reader.beginObject()
        var half: Int? = null
        var marathon: Int? = null
        // Bit 0 is cleared when half is read, and bit 1 when marathon is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    half = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    marathon = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This value has both low bits cleared, meaning both keys were present. With only half
        // present, mask0 is 0xfffffffd, so bit 1 stays set and marathon falls back to its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            EventSummaryModel(
                    half = half,
                    marathon = marathon
            )
        } else {
            // Looks up the constructor taking two Integers, the int mask and a
            // DefaultConstructorMarker, then caches it in constructorRef for later calls.
            val localConstructor: Constructor<EventSummaryModel> = this.constructorRef ?:
                    EventSummaryModel::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                            java.lang.Integer::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(
                    half,
                    marathon,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws, so callers must wrap the adapter with nullSafe() to write nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value: EventSummaryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("half")
        nullableIntAdapter.toJson(writer, value.half)
        writer.name("marathon")
        nullableIntAdapter.toJson(writer, value.marathon)
        writer.endObject()
    }
}
