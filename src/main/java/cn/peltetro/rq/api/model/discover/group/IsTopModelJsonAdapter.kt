/*
 * Converts IsTopModel to and from JSON with Moshi, using a boxed Boolean adapter for the single
 * isTop key. fromJson records in a one-bit mask whether isTop was present. It uses the plain
 * constructor when the key was present and a cached reflective constructor taking the mask when it
 * was not.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IsTopModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsTopModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isTop")

    /**
     * The boxed type lets a JSON null come through as a null isTop instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTop")

    /**
     * Cached after the first lookup, and volatile so that other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<IsTopModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IsTopModel)"

    override fun fromJson(reader: JsonReader): IsTopModel {
        var isTop: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isTop = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bit 1 cleared is -2. An explicit null and a missing key both give a null isTop,
        // but only the missing key takes the reflective path.
        if (mask0 == -2) {
            return IsTopModel(
                isTop = isTop
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<IsTopModel> = this.constructorRef
            ?: IsTopModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            isTop,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: IsTopModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isTop")
        nullableBooleanAdapter.toJson(writer, value.isTop)
        writer.endObject()
    }
}
