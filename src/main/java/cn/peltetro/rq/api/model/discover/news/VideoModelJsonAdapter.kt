/*
 * Reads and writes a VideoModel as a JSON object keyed authority, id, img_url, sub_title and
 * title. fromJson matches each key through options, decodes its value with the shared Int or
 * String adapter, and clears one mask bit for each key it reads. The final mask then picks either
 * the plain constructor or a reflective default-aware one cached in constructorRef. toJson writes
 * the same five keys in that order.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoModel>() {
    /**
     * The when branches in fromJson depend on this order: index 0 is authority through 4 is title,
     * so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authority", "id",
        "img_url", "sub_title", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "authority")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgUrl")

    @Volatile
    private var constructorRef: Constructor<VideoModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VideoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoModel? {
        var authority: Int? = null
        var id: Int? = null
        var imgUrl: String? = null
        var subTitle: String? = null
        var title: String? = null
        // All bits start set, and bit n is cleared once the key at options index n is read, even
        // when its value is null.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authority = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1.inv())
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (2.inv())
                }
                2 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (4.inv())
                }
                3 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (8.inv())
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (16.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means bits 0 to 4 are all clear, so all five keys appeared. An object with only id
        // and title gives -1 & ~2 & ~16 = -19 and takes the else branch.
        return if (mask1 == -32) {
            VideoModel(
                authority = authority,
                id = id,
                imgUrl = imgUrl,
                subTitle = subTitle,
                title = title
            )
        } else {
            val localConstructor: Constructor<VideoModel> = this.constructorRef ?:
            VideoModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Each bit still set tells the constructor to use that parameter's default, so with
            // -19 authority, imgUrl and subTitle get defaults; the trailing null fills the marker
            // slot.
            localConstructor.newInstance(authority, id, imgUrl, subTitle, title, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoModel?) {
        // Null input throws instead of writing JSON null; a nullSafe wrapper handles null before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authority")
        nullableIntAdapter.toJson(writer, value_.authority)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
