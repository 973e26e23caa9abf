/*
 * Converts CommentModel to and from a JSON object with seven snake_case keys. It reuses one
 * nullable Int adapter for both integer properties and one nullable String adapter for the five
 * strings. fromJson fills locals in whatever order keys arrive and then calls the constructor
 * directly, since the model declares no defaults. toJson writes every key in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentModel>() {
    /**
     * Order must match the selectName branches 0 to 6 in fromJson; post_at, for example, is index
     * 2 and lands in time.
     */
    private val options: Options = Options.of("avatar_frame_id", "name", "post_at", "img_url",
            "attached_img_url", "content", "id")

    /**
     * The adapter is shared, so it also reads and writes id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "frameId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * A key absent from the JSON, or given as null, leaves its property null, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CommentModel {
        var frameId: Int? = null
        var name: String? = null
        var time: String? = null
        var imgUrl: String? = null
        var attachedImgUrl: String? = null
        var content: String? = null
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> frameId = this.nullableIntAdapter.fromJson(reader)
                1 -> name = this.nullableStringAdapter.fromJson(reader)
                2 -> time = this.nullableStringAdapter.fromJson(reader)
                3 -> imgUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> attachedImgUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> content = this.nullableStringAdapter.fromJson(reader)
                6 -> id = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentModel(
            frameId = frameId,
            name = name,
            time = time,
            imgUrl = imgUrl,
            attachedImgUrl = attachedImgUrl,
            content = content,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and null properties are passed to the
        // adapters rather than dropped here.
        writer.beginObject()
        writer.name("avatar_frame_id")
        this.nullableIntAdapter.toJson(writer, value_.frameId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("post_at")
        this.nullableStringAdapter.toJson(writer, value_.time)
        writer.name("img_url")
        this.nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("attached_img_url")
        this.nullableStringAdapter.toJson(writer, value_.attachedImgUrl)
        writer.name("content")
        this.nullableStringAdapter.toJson(writer, value_.content)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CommentModel" + ')'
}
