/*
 * Reads a JSON object into a NotificationModel and writes one back, using thirteen nullable
 * properties with snake_case keys. fromJson makes one pass over the object. For each key it finds
 * the key's index in the options table, decodes the value with a shared adapter for that value
 * type, and clears that property's bit in a mask. If every key was seen, it calls the constructor
 * directly; otherwise it calls a cached reflected constructor that also takes the mask.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class NotificationModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationModel>() {
    /**
     * A key's position here is the index selectName returns, so this order must stay aligned with
     * the when branches in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "to_page_ref_id",
            "to_page",
            "created_at",
            "created_at_ts",
            "icon_url",
            "id",
            "is_record",
            "is_url",
            "status",
            "title",
            "to_record_id",
            "to_url",
            "type",
        )

    /**
     * Each adapter is shared by every property of its type; this Int? adapter also decodes id,
     * status and type, and the name argument only labels the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pageId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "toPage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecord")

    /**
     * toUrl has no fixed type, so its value decodes to whatever Moshi's object adapter builds: a
     * Map, List, String, Double, Boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.javaObjectType, emptySet(), "toUrl")

    /**
     * Volatile makes a stored constructor visible to other threads; threads racing on first use
     * may each do the lookup, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationModel>? = null

    override fun fromJson(reader: JsonReader): NotificationModel {
        reader.beginObject()
        // Each bit is cleared once its property has been read; remaining bits select constructor defaults.
        var mask = 0xffffffff.toInt()
        var pageId: Int? = null
        var toPage: String? = null
        var createdAt: String? = null
        var createdAtTs: Int? = null
        var iconUrl: String? = null
        var id: Int? = null
        var isRecord: Boolean? = null
        var isUrl: Boolean? = null
        var status: Int? = null
        var title: String? = null
        var toRecordId: Int? = null
        var toUrl: Any? = null
        var type: Int? = null
        // A key that repeats overwrites the earlier value and clears the same bit again, so
        // duplicates never change the mask result.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null still clears its bit, so null is passed for that
                // property rather than it counting as absent.
                0 -> {
                    pageId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    toPage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    createdAtTs = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isRecord = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isUrl = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    toRecordId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    toUrl = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value, and unknown keys never touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is the starting mask with its low thirteen bits cleared, which only happens
        // when every key appeared. For example, an object with only id and title clears bits 5 and
        // 9, leaving 0xfffffddf, so the reflective branch runs.
        return if (mask == 0xffffe000.toInt()) {
            NotificationModel(
                pageId = pageId,
                toPage = toPage,
                createdAt = createdAt,
                createdAtTs = createdAtTs,
                iconUrl = iconUrl,
                id = id,
                isRecord = isRecord,
                isUrl = isUrl,
                status = status,
                title = title,
                toRecordId = toRecordId,
                toUrl = toUrl,
                type = type,
            )
        } else {
            // The signature is the thirteen property types, then a primitive int for the mask and
            // Moshi's marker type. If no such constructor exists, getDeclaredConstructor throws
            // NoSuchMethodException on the first incomplete object.
            val localConstructor: Constructor<NotificationModel> =
                this.constructorRef ?: NotificationModel::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Any::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The arguments follow the lookup's parameter order, and the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                pageId,
                toPage,
                createdAt,
                createdAtTs,
                iconUrl,
                id,
                isRecord,
                isUrl,
                status,
                title,
                toRecordId,
                toUrl,
                type,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NotificationModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to the writer; Moshi's writer drops the name as well
        // when serializeNulls is off.
        writer.name("to_page_ref_id")
        nullableIntAdapter.toJson(writer, value_.pageId)
        writer.name("to_page")
        nullableStringAdapter.toJson(writer, value_.toPage)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("created_at_ts")
        nullableIntAdapter.toJson(writer, value_.createdAtTs)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("is_record")
        nullableBooleanAdapter.toJson(writer, value_.isRecord)
        writer.name("is_url")
        nullableBooleanAdapter.toJson(writer, value_.isUrl)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("to_record_id")
        nullableIntAdapter.toJson(writer, value_.toRecordId)
        writer.name("to_url")
        nullableAnyAdapter.toJson(writer, value_.toUrl)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * the model name and 1 for ")".
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("NotificationModel").append(')')
        }
}
