/*
 * Converts CategoryModel to and from JSON objects keyed id and title, using nullable Int and
 * String adapters from the given Moshi. fromJson notes in a bit mask which keys appeared. It then
 * builds the model directly, or, when any key is absent, through a reflected defaults constructor
 * cached in constructorRef. toJson writes both keys and rejects a null model.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CategoryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryModel>() {
    /**
     * Indices 0 and 1 from selectName follow this key order.
     */
    private val options: Options = Options.of("id", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryModel>? = null

    override fun fromJson(reader: JsonReader): CategoryModel {
        var id: Int? = null
        var title: String? = null
        // Each bit is cleared once its property has been read; all cleared means no defaults are needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both keys were present, even if either held JSON
        // null.
        if (mask0 == 0xfffffffc.toInt()) {
            return CategoryModel(id, title)
        } else {
            // For {"id":5} the mask is 0xfffffffe, and bit 1 still set makes the constructor apply
            // title's default; the trailing null fills the marker parameter.
            val localConstructor: Constructor<CategoryModel> = this.constructorRef ?:
                    CategoryModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(id, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CategoryModel" + ')'
}
