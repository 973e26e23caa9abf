/*
 * Converts GroupVideosModel to and from JSON with Moshi, mapping catNames to categories and videos
 * to videos. fromJson reads each known key through a list adapter, clears one mask bit for each
 * key seen, and skips unknown keys along with their values. When both keys appeared, the plain
 * constructor builds the result. Otherwise a reflective constructor taking the mask is looked up
 * once, cached in constructorRef, and used instead.
 */
package cn.peltetro.rq.api.model.discover.group

import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupVideosModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupVideosModel>() {

    /**
     * Index 0 is catNames and index 1 is videos, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("catNames", "videos")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    private val nullableListOfMoreNewsModelAdapter: JsonAdapter<List<MoreNewsModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoreNewsModel::class.java), emptySet(), "videos")

    @Volatile
    private var constructorRef: Constructor<GroupVideosModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GroupVideosModel)"

    override fun fromJson(reader: JsonReader): GroupVideosModel {
        var categories: List<String>? = null
        var videos: List<MoreNewsModel>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the JSON is read again, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categories = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    videos = nullableListOfMoreNewsModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 1 and 2 cleared is -4; JSON holding only catNames leaves -3, so the
        // reflective path runs.
        if (mask0 == -4) {
            return GroupVideosModel(
                categories,
                videos
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<GroupVideosModel> = this.constructorRef
            ?: GroupVideosModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that separates this defaults-aware
        // constructor from the public one.
        return localConstructor.newInstance(
            categories,
            videos,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupVideosModel?) {
        // Null values are refused here; callers that need them wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catNames")
        nullableListOfStringAdapter.toJson(writer, value.categories)
        writer.name("videos")
        nullableListOfMoreNewsModelAdapter.toJson(writer, value.videos)
        writer.endObject()
    }
}
