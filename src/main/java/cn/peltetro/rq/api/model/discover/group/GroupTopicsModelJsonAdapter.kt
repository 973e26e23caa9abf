/*
 * Converts GroupTopicsModel to and from JSON with Moshi. The JSON key "topics" maps to the
 * topicModels property, and the other three keys map to properties of the same name. fromJson
 * matches each name against a prebuilt options table, hands the value to a child adapter, and
 * clears one mask bit for each key it sees. toJson writes all four keys in a fixed order. A fully
 * populated object goes through the plain constructor. Any missing key sends construction through
 * a reflective constructor that takes the mask, looked up once and kept in constructorRef.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupTopicsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupTopicsModel>() {
    /**
     * The order here fixes the indexes that selectName returns, so it must match branches 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pinnedTopics", "skey",
        "topics", "hasMoreTopics")



    /**
     * One list adapter serves both pinnedTopics and topics; the last argument only names the field
     * in Moshi's error messages.
     */
    private val nullableListOfTopicModelAdapter:
            JsonAdapter<List<TopicModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        TopicModel::class.java), emptySet(), "pinnedTopics")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "skey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasMoreTopics")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two racing
     * threads may both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GroupTopicsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GroupTopicsModel)"

    override fun fromJson(reader: JsonReader): GroupTopicsModel {
        var pinnedTopics: List<TopicModel>? = null
        // When the key is absent, this false is only a placeholder, since bit 8 of the mask stays
        // set for the reflective constructor.
        var hasMoreTopics: Boolean = false
        var skey: String? = null
        var topicModels: List<TopicModel>? = null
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
                    pinnedTopics = nullableListOfTopicModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    skey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    topicModels = nullableListOfTopicModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A JSON null here is rejected with a data exception naming the property
                    // rather than being stored.
                    hasMoreTopics = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMoreTopics", "hasMoreTopics", reader)
                    mask0 = mask0 and 8.inv()
                }
                else->{}
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4 and 8 from -1 leaves -16; a response without skey leaves -14 and
        // falls through to the reflective path.
        if (mask0 == -16) {
            return GroupTopicsModel(
                pinnedTopics,
                skey ,
                topicModels ,
                hasMoreTopics
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<GroupTopicsModel> = this.constructorRef
            ?: GroupTopicsModel::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            pinnedTopics,
            skey,
            topicModels,
            hasMoreTopics,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupTopicsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinnedTopics")
        nullableListOfTopicModelAdapter.toJson(writer, value.pinnedTopics)
        writer.name("skey")
        nullableStringAdapter.toJson(writer, value.skey)
        writer.name("topics")
        nullableListOfTopicModelAdapter.toJson(writer, value.topicModels)
        writer.name("hasMoreTopics")
        booleanAdapter.toJson(writer, value.hasMoreTopics)
        writer.endObject()
    }
}
