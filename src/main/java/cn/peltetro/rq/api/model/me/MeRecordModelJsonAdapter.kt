/*
 * Converts JSON objects that use snake_case keys into MeRecordModel instances and back, using
 * Moshi. fromJson reads each known key through one of three shared nullable delegate adapters and
 * clears one bit in a mask for every key it sees. When all 13 keys were seen, it calls the
 * constructor directly. Otherwise it reflectively calls the Kotlin default-argument constructor
 * with that mask, so absent properties take their declared defaults. toJson writes all 13 keys in
 * a fixed order, and the reflective constructor is looked up once and then cached.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

/**
 * Json adapter for [MeRecordModel]
 * @param moshi An instance of [Moshi]
 */
class MeRecordModelJsonAdapter(moshi: Moshi) : JsonAdapter<MeRecordModel>() {

    /**
     * selectName returns an index into this list, and fromJson maps index n to its when branch and
     * to bit n of the mask, so reordering keys here means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ts_training_at",
        "tz_offset_m",
        "id",
        "name",
        "training_at",
        "distance",
        "total_time",
        "avg_speed",
        "avg_hr",
        "realtime_runlevel",
        "sport_id",
        "total_point",
        "uploaded_photo_url"
    )

    /**
     * One instance is shared by the four Double? properties (timestamp, speed, runlevel, point);
     * the name passed is only that of the first.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "timestamp")

    /**
     * Shared by the six Int? properties: minutesFromGMT, id, distance, seconds, heartRate and
     * sportId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minutesFromGMT")

    /**
     * Shared by the three String? properties: name, trainingAt and photoUrlString.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * both look it up and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<MeRecordModel>? = null

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(MeRecordModel)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("MeRecordModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MeRecordModel {
        var timestamp: Double? = null
        var minutesFromGMT: Int? = null
        var id: Int? = null
        var name: String? = null
        var trainingAt: String? = null
        var distance: Int? = null
        var seconds: Int? = null
        var speed: Double? = null
        var heartRate: Int? = null
        var runlevel: Double? = null
        var sportId: Int? = null
        var point: Double? = null
        var photoUrlString: String? = null
        // Starts with all 32 bits set, and each key seen clears bit n for option index n. For
        // example, if only "id" and "name" appear, bits 2 and 3 are cleared, leaving 0xfffffff3.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    timestamp = nullableDoubleAdapter.fromJson(reader)
                    // A key present with an explicit JSON null still clears its bit, so null is
                    // passed to the constructor instead of the property's default. A duplicated
                    // key keeps its last value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    minutesFromGMT = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    trainingAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    seconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    speed = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    heartRate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    runlevel = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    sportId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    point = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    photoUrlString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 means the low 13 bits are all cleared, i.e. every key appeared, so no default
        // is needed.
        return if (mask0 == 0xffffe000.toInt()) {
            MeRecordModel(
                timestamp = timestamp,
                minutesFromGMT = minutesFromGMT,
                id = id,
                name = name,
                trainingAt = trainingAt,
                distance = distance,
                seconds = seconds,
                speed = speed,
                heartRate = heartRate,
                runlevel = runlevel,
                sportId = sportId,
                point = point,
                photoUrlString = photoUrlString
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructorRef: Constructor<MeRecordModel>? = constructorRef
            if (localConstructorRef == null) {
                // The synthetic default-argument constructor takes the 13 property types, then a
                // primitive Int mask and a DefaultConstructorMarker; this exact parameter list is
                // what locates it.
                localConstructorRef = MeRecordModel::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }
            // Each bit still set in mask0 tells the constructor to use that property's default,
            // and the trailing null fills the marker parameter.
            localConstructorRef.newInstance(
                timestamp,
                minutesFromGMT,
                id,
                name,
                trainingAt,
                distance,
                seconds,
                speed,
                heartRate,
                runlevel,
                sportId,
                point,
                photoUrlString,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeRecordModel?) {
        // This adapter rejects a null model outright, so callers that need null support must use
        // nullSafe().
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // Every property is written on each call, in the same order as options, whatever its
        // value.
        writer.beginObject()
        writer.name("ts_training_at")
        nullableDoubleAdapter.toJson(writer, value.timestamp)
        writer.name("tz_offset_m")
        nullableIntAdapter.toJson(writer, value.minutesFromGMT)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("training_at")
        nullableStringAdapter.toJson(writer, value.trainingAt)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.name("total_time")
        nullableIntAdapter.toJson(writer, value.seconds)
        writer.name("avg_speed")
        nullableDoubleAdapter.toJson(writer, value.speed)
        writer.name("avg_hr")
        nullableIntAdapter.toJson(writer, value.heartRate)
        writer.name("realtime_runlevel")
        nullableDoubleAdapter.toJson(writer, value.runlevel)
        writer.name("sport_id")
        nullableIntAdapter.toJson(writer, value.sportId)
        writer.name("total_point")
        nullableDoubleAdapter.toJson(writer, value.point)
        writer.name("uploaded_photo_url")
        nullableStringAdapter.toJson(writer, value.photoUrlString)
        writer.endObject()
    }

}
