/*
 * Converts between JSON objects and WorkoutDetailModel with Moshi, mapping seventeen snake_case
 * keys to properties whose names sometimes differ, such as is_export_device to canSendWatch and
 * hold_date to holdDate. fromJson matches each key by its index in options, reads the value with a
 * shared per-type adapter, and clears that index's bit in a mask. The mask then chooses between
 * the plain constructor and the default-filling one, which is looked up by reflection and cached
 * in constructorRef. toJson writes all seventeen keys in the same order as options.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WorkoutDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutDetailModel>() {
    /**
     * Key order matters: the index selectName returns for a key is both its when-branch in
     * fromJson and the bit it clears in mask0, so adding or reordering a key means changing all
     * three together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "point", "sec", "distance", "from", "is_sync", "is_export_device", "export_device_msg", "is_sync_device", "device", "videos", "description", "hold_date", "sessions", "sport_id", "type")
    /**
     * One adapter per value type serves every property of that type; this Int adapter handles id,
     * sec, distance, sport_id and type, and reads JSON null as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "point")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSyncSource")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "watches")
    private val nullableListOfVideoDetailModelAdapter: JsonAdapter<List<VideoDetailModel?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoDetailModel::class.java), emptySet(), "videos")
    private val nullableListOfSessionAdapter: JsonAdapter<List<Session?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Session::class.java), emptySet(), "sessions")

    @Volatile
    private var constructorRef: Constructor<WorkoutDetailModel>? = null

    /**
     * Names the model so debug output and error messages that print the adapter identify which
     * type it handles.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WorkoutDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WorkoutDetailModel {
        reader.beginObject()
        // Each bit that is cleared marks a property read from the JSON.
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var point: Double? = null
        var sec: Int? = null
        var distance: Int? = null
        var from: String? = null
        var isSyncSource: Boolean? = null
        var canSendWatch: Boolean? = null
        var watchMessage: String? = null
        var isSyncWatch: Boolean? = null
        var watches: List<String>? = null
        var videos: List<VideoDetailModel?>? = null
        var description: String? = null
        var holdDate: String? = null
        var sessions: List<Session?>? = null
        var sportId: Int? = null
        var type: Int? = null
        // A key given as JSON null still clears its bit, so that property becomes null rather than
        // its default; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // Keys absent from options yield -1 and are skipped together with their value, so
            // unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Example: a body with only id and name clears bits 0 and 1, leaving mask0 at
                // 0xfffffffc rather than 0xfffe0000, so the default-filling constructor below is
                // used.
                0 -> { id = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
                1 -> { name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
                2 -> { point = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
                3 -> { sec = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
                4 -> { distance = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 4).inv() }
                5 -> { from = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
                6 -> { isSyncSource = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
                7 -> { canSendWatch = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
                8 -> { watchMessage = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
                9 -> { isSyncWatch = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
                10 -> { watches = nullableListOfStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
                11 -> { videos = nullableListOfVideoDetailModelAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
                12 -> { description = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
                13 -> { holdDate = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
                14 -> { sessions = nullableListOfSessionAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
                15 -> { sportId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
                16 -> { type = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
            }
        }
        reader.endObject()
        // All seventeen properties were present, so no defaults are needed.
        if (mask0 == 0xfffe0000.toInt()) {
            // 0xfffe0000 is -1 with its low seventeen bits cleared, one bit for each key in
            // options.
            return WorkoutDetailModel(
                id = id,
                name = name,
                point = point,
                sec = sec,
                distance = distance,
                from = from,
                isSyncSource = isSyncSource,
                canSendWatch = canSendWatch,
                watchMessage = watchMessage,
                isSyncWatch = isSyncWatch,
                watches = watches,
                videos = videos,
                description = description,
                holdDate = holdDate,
                sessions = sessions,
                sportId = sportId,
                type = type,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<WorkoutDetailModel> = this.constructorRef
            ?: WorkoutDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the seventeen values, then mask0 as a primitive int,
        // then a null marker; for each set bit it ignores the value passed and uses that
        // property's default, so in the id-and-name example only those two keep parsed values.
        return localConstructor.newInstance(
            id, name, point, sec, distance, from, isSyncSource, canSendWatch, watchMessage, isSyncWatch,
            watches, videos, description, holdDate, sessions, sportId, type, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, model: WorkoutDetailModel?) {
        // Null is rejected instead of being written as JSON null; the message points callers to
        // the nullSafe() wrapper.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether null entries appear in the
        // output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, model.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, model.name)
        writer.name("point")
        nullableDoubleAdapter.toJson(writer, model.point)
        writer.name("sec")
        nullableIntAdapter.toJson(writer, model.sec)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, model.distance)
        writer.name("from")
        nullableStringAdapter.toJson(writer, model.from)
        // From here the keys differ from property names (isSyncSource to is_sync, watches to
        // device), matching options so the output reads back through fromJson.
        writer.name("is_sync")
        nullableBooleanAdapter.toJson(writer, model.isSyncSource)
        writer.name("is_export_device")
        nullableBooleanAdapter.toJson(writer, model.canSendWatch)
        writer.name("export_device_msg")
        nullableStringAdapter.toJson(writer, model.watchMessage)
        writer.name("is_sync_device")
        nullableBooleanAdapter.toJson(writer, model.isSyncWatch)
        writer.name("device")
        nullableListOfStringAdapter.toJson(writer, model.watches)
        writer.name("videos")
        nullableListOfVideoDetailModelAdapter.toJson(writer, model.videos)
        writer.name("description")
        nullableStringAdapter.toJson(writer, model.description)
        writer.name("hold_date")
        nullableStringAdapter.toJson(writer, model.holdDate)
        writer.name("sessions")
        nullableListOfSessionAdapter.toJson(writer, model.sessions)
        writer.name("sport_id")
        nullableIntAdapter.toJson(writer, model.sportId)
        writer.name("type")
        nullableIntAdapter.toJson(writer, model.type)
        writer.endObject()
    }
}
