/*
 * Converts EventModel to and from JSON objects whose keys are the snake_case names listed in
 * options. fromJson tracks which keys actually appeared in a bitmask. When all ten keys appeared,
 * it calls the normal constructor. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection so that missing fields take their declared defaults. toJson writes the same
 * ten keys in a fixed order, using the shared per-type adapters.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class EventModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventModel>() {
    /**
     * selectName returns a key's index in this list. The when branches and mask bits in fromJson
     * depend on this order, so adding or moving a key means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "hold_date",
            "event_type_id", "grade", "medal_photo_url", "countdown_day", "detail", "record_id",
            "type")

    /**
     * One adapter is shared by every Int? field even though it is requested under the name id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableEventDetailModelAdapter: JsonAdapter<EventDetailModel?> =
            moshi.adapter(EventDetailModel::class.java, emptySet(), "detail")

    /**
     * Caches the reflective constructor after the first lookup. Concurrent callers may each look
     * it up once, and any of the results works the same.
     */
    @Volatile
    private var constructorRef: Constructor<EventModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EventModel)"

    override fun fromJson(reader: JsonReader): EventModel {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var holdDate: String? = null
        var eventTypeId: Int? = null
        var grade: String? = null
        var photoUrl: String? = null
        var countdownDay: Int? = null
        var detail: EventDetailModel? = null
        var recordId: Int? = null
        var type: Int? = null
        // Starts with all bits set. Each recognised key clears its own bit (key index n clears bit
        // n), so a set bit in the low ten means that key was absent. A repeated key just
        // overwrites the variable, and its bit is already clear.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, but since the default is also
                    // null, the result matches an absent key.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    holdDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    eventTypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    grade = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    countdownDay = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    detail = nullableEventDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    recordId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // This value has exactly the low ten bits cleared, meaning every key was seen. For
        // example, if only "type" is missing, bit 9 stays set, mask0 is 0xfffffe00, and the else
        // branch runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            EventModel(
                    id = id,
                    name = name,
                    holdDate = holdDate,
                    eventTypeId = eventTypeId,
                    grade = grade,
                    photoUrl = photoUrl,
                    countdownDay = countdownDay,
                    detail = detail,
                    recordId = recordId,
                    type = type
            )
        } else {
            // The signature is the ten property types plus an int mask and a
            // DefaultConstructorMarker. In that mask, each set bit tells the constructor to use
            // the default value for that parameter instead of the passed argument.
            val localConstructor: Constructor<EventModel> = this.constructorRef ?:
                    EventModel::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                            java.lang.String::class.java, java.lang.String::class.java,
                            java.lang.Integer::class.java, java.lang.String::class.java,
                            java.lang.String::class.java, java.lang.Integer::class.java,
                            EventDetailModel::class.java, java.lang.Integer::class.java,
                            java.lang.Integer::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Passes mask0 unchanged so absent fields fall back to defaults. The trailing null is
            // the marker argument.
            localConstructor.newInstance(
                    id,
                    name,
                    holdDate,
                    eventTypeId,
                    grade,
                    photoUrl,
                    countdownDay,
                    detail,
                    recordId,
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws, so callers that may hold null must wrap this adapter with nullSafe().
     * Otherwise every key is written in the order below, and null fields are handed to the field
     * adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: EventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("hold_date")
        nullableStringAdapter.toJson(writer, value.holdDate)
        writer.name("event_type_id")
        nullableIntAdapter.toJson(writer, value.eventTypeId)
        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)
        writer.name("medal_photo_url")
        nullableStringAdapter.toJson(writer, value.photoUrl)
        writer.name("countdown_day")
        nullableIntAdapter.toJson(writer, value.countdownDay)
        writer.name("detail")
        nullableEventDetailModelAdapter.toJson(writer, value.detail)
        writer.name("record_id")
        nullableIntAdapter.toJson(writer, value.recordId)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
