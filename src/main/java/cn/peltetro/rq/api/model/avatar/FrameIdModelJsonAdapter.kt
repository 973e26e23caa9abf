/*
 * Reads and writes a FrameIdModel as a JSON object with the single key avatarFrameId. fromJson
 * uses a one-bit mask to track whether the key appeared. If it did, fromJson calls the constructor
 * directly. If not, it calls the default-arguments constructor, which it looks up by reflection
 * once and keeps in constructorRef.
 */
package cn.peltetro.rq.api.model.avatar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * FrameIdModel 的 JsonAdapter。
 */
class FrameIdModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FrameIdModel>() {

    @Volatile
    private var constructorRef: Constructor<FrameIdModel>? = null

    private val options = JsonReader.Options.of("avatarFrameId")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "avatarFrameId"
    )

    override fun fromJson(reader: JsonReader): FrameIdModel {
        var avatarFrameId: String? = null
        // Bit 0 stays set while avatarFrameId is absent; reading the key clears it, even when the
        // value is JSON null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatarFrameId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: with the key present, -1 and 0xfffffffe gives 0xfffffffe, so this branch runs;
        // with the key absent the mask stays -1 and falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults were provided; use the primary constructor.
            return FrameIdModel(avatarFrameId = avatarFrameId)
        }
        val constructor = this.constructorRef ?: FrameIdModel::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // The still-set bit 0 makes the constructor use the declared default null; the trailing
        // null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(avatarFrameId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FrameIdModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarFrameId")
        nullableStringAdapter.toJson(writer, value.avatarFrameId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FrameIdModel)"
}
