/*
 * Converts PostModel to and from JSON for Moshi, mapping snake_case keys onto the model's
 * properties. fromJson matches each key against options by index and hands the value to one of
 * three shared adapters, then builds the model. toJson writes every property back under the same
 * keys. group_id is the only key whose parameter has a default, so a missing group_id forces
 * construction through Kotlin's default-argument constructor. That constructor is looked up
 * reflectively once and cached.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostModel>() {
    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns the
     * position of the matched key, e.g. "cid" gives 7 and fills categoryId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id", "id", "title", "name",
        "attached_img_url", "avatar_frame_id", "cat_name", "cid", "comment_cnt", "comments", "content",
        "img_url", "post_at")

    /**
     * Using Int's object type gives a boxed-Integer adapter, so JSON null decodes to null; one
     * instance serves all five Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "groupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Builds the List<CommentModel> type so Moshi resolves a list adapter that uses CommentModel's
     * own adapter for each element.
     */
    private val nullableListOfNullableCommentModelAdapter: JsonAdapter<List<CommentModel?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java),
        emptySet(), "comments")

    /**
     * Filled on the first fromJson call without group_id; Volatile makes the stored constructor
     * visible to other threads, and two concurrent first calls just each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostModel>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("PostModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PostModel {
        var groupId: Int? = null
        var id: Int? = null
        var title: String? = null
        var author: String? = null
        var attachedImgUrl: String? = null
        var frameId: Int? = null
        var category: String? = null
        var categoryId: Int? = null
        var commentCnt: Int? = null
        var comments: List<CommentModel?>? = null
        var content: String? = null
        var imgUrl: String? = null
        var time: String? = null
        // A set bit means the parameter's default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    groupId = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 marks groupId as supplied; -1 with bit 0 cleared is -2, the
                    // value tested after endObject.
                    mask = mask and 1.inv()
                }
                // Fields without a default have no mask bit to clear; if their key is absent they
                // simply stay null.
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> author = nullableStringAdapter.fromJson(reader)
                4 -> attachedImgUrl = nullableStringAdapter.fromJson(reader)
                5 -> frameId = nullableIntAdapter.fromJson(reader)
                6 -> category = nullableStringAdapter.fromJson(reader)
                7 -> categoryId = nullableIntAdapter.fromJson(reader)
                8 -> commentCnt = nullableIntAdapter.fromJson(reader)
                9 -> comments = nullableListOfNullableCommentModelAdapter.fromJson(reader)
                10 -> content = nullableStringAdapter.fromJson(reader)
                11 -> imgUrl = nullableStringAdapter.fromJson(reader)
                12 -> time = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -2 means group_id was present, so every argument is known and the primary constructor is
        // called directly without reflection.
        if (mask == -2) {
            return PostModel(
                groupId = groupId,
                id = id,
                title = title,
                author = author,
                attachedImgUrl = attachedImgUrl,
                frameId = frameId,
                category = category,
                categoryId = categoryId,
                commentCnt = commentCnt,
                comments = comments,
                content = content,
                imgUrl = imgUrl,
                time = time
            )
        } else {
            // The extra Int and DefaultConstructorMarker parameters match the synthetic
            // constructor Kotlin generates for default arguments; passing mask with bit 0 still
            // set makes it substitute the default null for groupId.
            @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
            val constructorRef = this.constructorRef ?:  PostModel::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, which only distinguishes the synthetic
            // constructor's signature.
            return constructorRef.newInstance(
                groupId,
                id,
                title,
                author,
                attachedImgUrl,
                frameId,
                category,
                categoryId,
                commentCnt,
                comments,
                content,
                imgUrl,
                time,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostModel?) {
        // Null is rejected rather than written; wrapping this adapter with nullSafe lets a null
        // post be serialized.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property goes out under the same key fromJson reads it from, e.g. author is written
        // as name.
        writer.name("group_id")
        nullableIntAdapter.toJson(writer, value_.groupId)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("attached_img_url")
        nullableStringAdapter.toJson(writer, value_.attachedImgUrl)
        writer.name("avatar_frame_id")
        nullableIntAdapter.toJson(writer, value_.frameId)
        writer.name("cat_name")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("cid")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.name("comment_cnt")
        nullableIntAdapter.toJson(writer, value_.commentCnt)
        writer.name("comments")
        nullableListOfNullableCommentModelAdapter.toJson(writer, value_.comments)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.name("post_at")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
