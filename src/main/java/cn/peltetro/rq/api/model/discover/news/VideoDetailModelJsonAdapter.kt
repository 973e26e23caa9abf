/*
 * Converts VideoDetailModel to and from JSON objects with Moshi, using one shared sub-adapter per
 * value type, all obtained once at construction. fromJson reads each recognised key into a local
 * and clears that key's bit in mask0. It then calls the plain constructor if every key was seen.
 * Otherwise it calls Kotlin's defaults constructor with the mask so the missing parameters take
 * their defaults. toJson always emits all eleven keys in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class VideoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoDetailModel>() {
    /**
     * The position of each name here is the index selectName returns, and each index drives the
     * matching branch in fromJson. Reordering this list without reordering those branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "author_user_id", "author", "authority", "description", "gmt_post", "img_url", "ref_data",
        "ref_type", "sub_title", "title")

    /**
     * One Int adapter serves id, author_user_id, authority and ref_type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<VideoDetailModel>? = null

    override fun toString(): String {
        val writer = StringBuilder(38)
        writer.append("GeneratedJsonAdapter(").append("VideoDetailModel").append(')')
        return writer.toString()
    }

    override fun fromJson(reader: JsonReader): VideoDetailModel {
        var result: Int? = null
        var result1: Int? = null
        var result2: AuthorModel? = null
        var result3: Int? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: Int? = null
        var result9: String? = null
        var result10: String? = null
        // Starts with all bits set. Bit i still set means constructor parameter i has not been
        // seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys return -1, so extra fields in the payload are ignored rather than
            // rejected.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so a key present with a null
                    // value counts as supplied.
                    result = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    result1 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                2 -> {
                    result2 = this.nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004.inv())
                }
                3 -> {
                    result3 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008.inv())
                }
                4 -> {
                    result4 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010.inv())
                }
                5 -> {
                    result5 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000020.inv())
                }
                6 -> {
                    result6 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000040.inv())
                }
                7 -> {
                    result7 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000080.inv())
                }
                8 -> {
                    result8 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000100.inv())
                }
                9 -> {
                    result9 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000200.inv())
                }
                10 -> {
                    result10 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000400.inv())
                }
            }
        }
        reader.endObject()
        // If all 11 keys appear, bits 0 to 10 are cleared, leaving 0xfffff800. If only "id" and
        // "title" appear, bits 1 to 9 stay set (mask 0xfffffbfe), so the other branch runs.
        if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return VideoDetailModel(
                result,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                result10
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor

            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<VideoDetailModel>? = this.constructorRef
            if (localConstructor == null) {
                // The lookup uses the 11 property types followed by the Int mask and
                // DefaultConstructorMarker. If a property is added or its type changes without
                // updating this list, getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = VideoDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    AuthorModel::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which parameters to replace with their defaults, and
            // the trailing marker argument is passed as null.
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val newInstance = localConstructor.newInstance(
                result,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                result10,
                mask0,
                null
            )
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoDetailModel?) {
        // A null model is refused here. Writing a JSON null requires wrapping the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the writer too. Whether they appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("author_user_id")
        this.nullableIntAdapter.toJson(writer, value_.authorId)
        writer.name("author")
        this.nullableAuthorModelAdapter.toJson(writer, value_.author)
        writer.name("authority")
        this.nullableIntAdapter.toJson(writer, value_.authority)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("gmt_post")
        this.nullableStringAdapter.toJson(writer, value_.gmtPost)
        writer.name("img_url")
        this.nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("ref_data")
        this.nullableStringAdapter.toJson(writer, value_.refData)
        writer.name("ref_type")
        this.nullableIntAdapter.toJson(writer, value_.refType)
        writer.name("sub_title")
        this.nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
