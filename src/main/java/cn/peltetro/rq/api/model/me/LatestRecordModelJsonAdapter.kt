/*
 * Converts LatestRecordModel to and from a JSON object with 21 snake_case keys through Moshi.
 * Reading matches each key against a fixed options table, decodes the value with one of three
 * shared nullable adapters, and clears one bit of a mask for every known key seen. If all 21 keys
 * appeared, the Kotlin constructor is called directly. Otherwise a cached reflective
 * default-argument constructor receives the mask so that the model's defaults fill the missing
 * parameters. Writing emits all 21 keys in the same fixed order.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Holds no per-parse state apart from the lazily cached constructor, so one instance can serve
 * repeated reads and writes.
 */
class LatestRecordModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LatestRecordModel>() {
    /**
     * The position of each name is the index that selectName returns, the branch taken in fromJson
     * and the bit cleared in the mask. For example, "full_name" is index 6, fills userName and
     * clears bit 6. Reordering this list without changing those branches would store values in the
     * wrong parameters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avg_hr",
            "avg_speed",
            "calorie",
            "description",
            "distance",
            "feedback",
            "full_name",
            "id",
            "is_manual_updated",
            "name",
            "no_rl_reason",
            "photo_url",
            "privacy",
            "runlevel",
            "source_id",
            "total_point",
            "total_time",
            "training_at",
            "type",
            "user_id",
            "user_photo_url",
        )

    /**
     * A single Int? adapter is shared by every integer property, not only avgHr; the same applies
     * to the Double? and String? adapters below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "avgHr")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "avgSpeed")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<LatestRecordModel>? = null

    /**
     * The capacity of 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for the model name and 1 for ')'.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("LatestRecordModel").append(')')
        }

    /**
     * Every local starts as null, so a key that is absent and a key present with a JSON null both
     * leave null here. Only the mask tells the two cases apart.
     */
    override fun fromJson(reader: JsonReader): LatestRecordModel {
        var avgHr: Int? = null
        var avgSpeed: Double? = null
        var calorie: Int? = null
        var description: String? = null
        var distance: Int? = null
        var feedback: Int? = null
        var userName: String? = null
        var id: Int? = null
        var isManualUpdated: Int? = null
        var name: String? = null
        var noRlReason: Int? = null
        var photoUrl: String? = null
        var privacy: Int? = null
        var runlevel: Double? = null
        var sourceId: Int? = null
        var totalPoint: Double? = null
        var totalTime: Int? = null
        var trainingAt: String? = null
        var type: Int? = null
        var userId: Int? = null
        var userPhotoUrl: String? = null
        // Every bit starts set, meaning "not seen". For example, a body holding only "id" and
        // "name" clears bits 7 and 9, leaving 0xFFFFFD7F.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys lose both their name and their value, so the reader stays
                    // positioned at the next key. They never touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is decoded to null and still clears the bit. As a
                    // result, a present null overrides the constructor default, while an absent
                    // key keeps it.
                    avgHr = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    avgSpeed = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    calorie = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    feedback = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isManualUpdated = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    noRlReason = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    privacy = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    runlevel = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    sourceId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    totalPoint = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    totalTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    trainingAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    userPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xFFE00000 has bits 0 through 20 cleared, which happens only when all 21 known keys were
        // read at least once. The 11 upper bits are never touched.
        if (mask0 == 0xffe00000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LatestRecordModel(
                avgHr = avgHr,
                avgSpeed = avgSpeed,
                calorie = calorie,
                description = description,
                distance = distance,
                feedback = feedback,
                userName = userName,
                id = id,
                isManualUpdated = isManualUpdated,
                recordName = name,
                noRunlevelReason = noRlReason,
                photoUrl = photoUrl,
                privacy = privacy,
                runlevel = runlevel,
                sourceId = sourceId,
                totalPoint = totalPoint,
                totalTime = totalTime,
                trainingAt = trainingAt,
                type = type,
                userId = userId,
                userPhotoUrl = userPhotoUrl,
            )
        } else {
            // The reflective lookup lists the 21 parameter types in declaration order, then a
            // primitive int for the mask and the default-constructor marker type. Kotlin's
            // synthetic constructor applies the default for each parameter whose mask bit is still
            // set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LatestRecordModel> = this.constructorRef ?:
                LatestRecordModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the exact order of the looked-up parameter types. mask0
            // selects the defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                avgHr,
                avgSpeed,
                calorie,
                description,
                distance,
                feedback,
                userName,
                id,
                isManualUpdated,
                name,
                noRlReason,
                photoUrl,
                privacy,
                runlevel,
                sourceId,
                totalPoint,
                totalTime,
                trainingAt,
                type,
                userId,
                userPhotoUrl,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property without consulting the mask, so fields that took defaults on read are
     * written back with those default values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LatestRecordModel?,
    ) {
        if (value_ == null) {
            // This adapter does not accept a null model itself; only the properties inside it may
            // be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table. Three of them map to properties
        // named differently: full_name comes from userName, name from recordName, and no_rl_reason
        // from noRunlevelReason.
        writer.name("avg_hr")
        nullableIntAdapter.toJson(writer, value_.avgHr)
        writer.name("avg_speed")
        nullableDoubleAdapter.toJson(writer, value_.avgSpeed)
        writer.name("calorie")
        nullableIntAdapter.toJson(writer, value_.calorie)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value_.distance)
        writer.name("feedback")
        nullableIntAdapter.toJson(writer, value_.feedback)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("is_manual_updated")
        nullableIntAdapter.toJson(writer, value_.isManualUpdated)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.recordName)
        writer.name("no_rl_reason")
        nullableIntAdapter.toJson(writer, value_.noRunlevelReason)
        writer.name("photo_url")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("privacy")
        nullableIntAdapter.toJson(writer, value_.privacy)
        writer.name("runlevel")
        nullableDoubleAdapter.toJson(writer, value_.runlevel)
        writer.name("source_id")
        nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.name("total_point")
        nullableDoubleAdapter.toJson(writer, value_.totalPoint)
        writer.name("total_time")
        nullableIntAdapter.toJson(writer, value_.totalTime)
        writer.name("training_at")
        nullableStringAdapter.toJson(writer, value_.trainingAt)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("user_photo_url")
        nullableStringAdapter.toJson(writer, value_.userPhotoUrl)
        // Closes the object opened by beginObject. Any later write to this writer goes after the
        // finished object.
        writer.endObject()
    }
}
