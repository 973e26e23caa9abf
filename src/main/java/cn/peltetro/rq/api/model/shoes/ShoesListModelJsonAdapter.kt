/*
 * Converts ShoesListModel to and from a JSON object with active and retired arrays, decoding each
 * array through one Moshi list-of-ShoesModel adapter. While reading, it records in a bit mask
 * which keys were seen. It then builds the model either with the normal constructor or through the
 * Kotlin synthetic defaults constructor, so that unseen properties take their declared defaults.
 * That constructor is found by reflection on first need and cached.
 */
package cn.peltetro.rq.api.model.shoes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ShoesListModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShoesListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active",
            "retired")

    private val nullableListOfShoesModelAdapter: JsonAdapter<List<ShoesModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ShoesModel::class.java), emptySet(), "active")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; threads that race on
     * first use may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ShoesListModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShoesListModel").append(')')
            }

    override fun fromJson(reader: JsonReader): ShoesListModel {
        var active: List<ShoesModel>? = null
        var retired: List<ShoesModel>? = null
        // Every bit starts set, which means "use the default"; bit 0 stands for active and bit 1
        // for retired.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active = nullableListOfShoesModelAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the key itself
                    // was present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    retired = nullableListOfShoesModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing both keys leaves 0xfffffffc. If only active is seen, the mask is 0xfffffffe, so
        // retired gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ShoesListModel(
                active = active,
                retired = retired
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ShoesListModel> = this.constructorRef ?:
                    ShoesListModel::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(
                active,
                retired,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShoesListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        nullableListOfShoesModelAdapter.toJson(writer, value.active)
        writer.name("retired")
        nullableListOfShoesModelAdapter.toJson(writer, value.retired)
        writer.endObject()
    }
}
