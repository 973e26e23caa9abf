/*
 * Converts TopicsModel to and from a JSON object. fromJson matches each key against a fixed
 * options table, decodes the value with a per-type delegate adapter, and clears one bit of mask0
 * for each key it sees. If all five keys were present it calls the primary constructor. Otherwise
 * it reflectively calls Kotlin's synthetic defaults constructor and passes the mask, so absent
 * fields take their declared defaults. That constructor is looked up once and cached. toJson
 * writes all five names in a fixed order.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import cn.peltetro.rq.api.model.discover.group.TopicModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter generated for [TopicsModel].
 */
@Suppress("unused")
class TopicsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicsModel>() {
    /**
     * The index of each name is the value selectName returns, so this order must match the when
     * branches 0–4. Names not in the table come back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pinnedTopics",
            "topics",
            "categorys",
            "hasMoreTopics",
            "isPostNew",
        )
    /**
     * One list adapter serves both pinnedTopics and topics because the two share the element type.
     */
    private val nullableListOfTopicModelAdapter: JsonAdapter<List<TopicModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TopicModel::class.java),
            emptySet(),
            "pinnedTopics",
        )
    private val nullableListOfCategoryModelAdapter: JsonAdapter<List<CategoryModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CategoryModel::class.java),
            emptySet(),
            "categories",
        )
    /**
     * The non-null adapter for the primitive property. A JSON null for hasMoreTopics is rejected
     * in fromJson rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "hasMoreTopics",
        )
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null for isPostNew.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPostNew",
        )

    @Volatile
    private var constructorRef: Constructor<TopicsModel>? = null

    override fun toString(): String {
        // 33 is exactly the length of "GeneratedJsonAdapter(TopicsModel)": 21 + 11 + 1.
        return buildString(33) { append("GeneratedJsonAdapter(").append("TopicsModel").append(')') }
    }

    override fun fromJson(reader: JsonReader): TopicsModel {
        var pinnedTopics: List<TopicModel>? = null
        var topicModels: List<TopicModel>? = null
        var categories: List<CategoryModel>? = null
        // Boxed only so it can start with a placeholder. The !! below is reached only when bit 3
        // was cleared, and clearing it always follows a non-null read.
        var hasMoreTopics: Boolean? = false
        var isPostNew: Boolean? = null
        // Every bit starts set. For example, JSON with only "topics" and "hasMoreTopics" clears
        // bits 1 and 3, leaving 0xFFFFFFF5 (-11).
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, including any nested object or array,
                    // are consumed so the reader stays positioned at the next key.
                    reader.skipValue()
                }
                0 ->
                    {
                        pinnedTopics = nullableListOfTopicModelAdapter.fromJson(reader)
                        // The bit is cleared even when the JSON value is null: an explicit null
                        // counts as present.
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                1 ->
                    {
                        topicModels = nullableListOfTopicModelAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                2 ->
                    {
                        categories = nullableListOfCategoryModelAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                3 ->
                    {
                        // An explicit null fails with a data exception naming the property,
                        // instead of falling back to false.
                        hasMoreTopics =
                            booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "hasMoreTopics",
                                    "hasMoreTopics",
                                    reader,
                                )
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                4 ->
                    {
                        isPostNew = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
            }
        }
        reader.endObject()
        // All five fields present: call the primary constructor; otherwise use the defaults constructor.
        return if (mask0 == (0xffffffe0).toInt()) {
            TopicsModel(
                pinnedTopics = pinnedTopics,
                topicModels = topicModels,
                categories = categories,
                hasMoreTopics = hasMoreTopics!!,
                isPostNew = isPostNew,
            )
        } else {
            // The parameter list mirrors the synthetic constructor Kotlin emits for default
            // arguments: the five properties, an int mask in which each set bit means "use the
            // default", and a marker argument.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TopicsModel> =
                this.constructorRef ?: TopicsModel::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Locals for absent keys still hold their initial values. The constructor ignores them
            // wherever the mask bit is set. The final null fills the marker slot.
            localConstructor.newInstance(
                pinnedTopics,
                topicModels,
                categories,
                hasMoreTopics,
                isPostNew,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TopicsModel?,
    ) {
        if (value_ == null) {
            // Moshi's nullSafe() wrapper handles a null top-level value. This adapter alone does
            // not.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the same JSON names that fromJson reads, not the Kotlin property names, so output
        // parses back into an equal model.
        writer.name("pinnedTopics")
        nullableListOfTopicModelAdapter.toJson(writer, value_.pinnedTopics)
        writer.name("topics")
        nullableListOfTopicModelAdapter.toJson(writer, value_.topicModels)
        writer.name("categorys")
        nullableListOfCategoryModelAdapter.toJson(writer, value_.categories)
        writer.name("hasMoreTopics")
        booleanAdapter.toJson(writer, value_.hasMoreTopics)
        writer.name("isPostNew")
        nullableBooleanAdapter.toJson(writer, value_.isPostNew)
        writer.endObject()
    }
}
