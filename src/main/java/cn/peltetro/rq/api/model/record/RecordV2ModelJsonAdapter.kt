/*
 * Converts a RecordV2Model to and from a JSON object with Moshi, mapping JSON keys such as
 * "isFat", "ts_training_at" and "full_name" onto the model's differently named properties. One
 * delegate adapter per value type is built once in the constructor from the supplied Moshi
 * instance and shared by both directions. fromJson reads the keys in any order into local
 * variables, rejects a missing or null required value, and then calls either the model's plain
 * constructor or, when some defaultable properties were absent, Kotlin's defaults-aware
 * constructor through reflection. toJson writes every property under its JSON key in one fixed
 * order.
 */
package cn.peltetro.rq.api.model.record

import cn.peltetro.rq.api.model.HrZoneModel
import cn.peltetro.rq.api.model.LastComment
import cn.peltetro.rq.api.model.PowerModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction to look up the delegate adapters, so
 * creating this adapter triggers every nested lookup (laps, zones, shoes and the others) at that
 * moment.
 */
class RecordV2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecordV2Model>() {
    /**
     * The position of each key in this list is the index that selectName returns, and the when
     * branches in fromJson depend on it; for example "id" is at index 5 and "lapTotal" at 40.
     * Inserting, removing or reordering a key here shifts every later branch unless fromJson is
     * renumbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isFat",
            "noFatReason",
            "ts_training_at",
            "tz_offset_m",
            "avatar_frame_id",
            "id",
            "user_id",
            "full_name",
            "photo_url",
            "uploaded_photo_url",
            "name",
            "type",
            "source_id",
            "privacy",
            "calorie",
            "training_at",
            "runlevel",
            "realtime_runlevel",
            "sport_id",
            "distance",
            "avg_speed",
            "total_point",
            "total_time",
            "avg_hr",
            "avg_cadence",
            "elev_gain",
            "elev_loss",
            "feedback",
            "no_rl_reason",
            "sLaps",
            "laps",
            "hr_zone",
            "zone",
            "description",
            "comments",
            "shoes",
            "isVip",
            "power",
            "isCoach",
            "weather",
            "lapTotal"
        )

    /**
     * Shared by isFat, isVip and isCoach; the boxed Boolean type lets a JSON null come through as
     * a Kotlin null. The last argument is the property name that Moshi uses in error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasFat")

    /**
     * One nullable String adapter serves noFatReason, full_name, photo_url, uploaded_photo_url,
     * name and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "noFatReason")

    /**
     * Serves ts_training_at and the other optional decimals: runlevel, realtime_runlevel,
     * avg_speed, total_point, avg_hr and avg_cadence.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "timestamp")

    /**
     * Serves every optional integer key, from tz_offset_m and avatar_frame_id through
     * no_rl_reason.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minutesFromGMT")

    /**
     * Built from the primitive int type, so it is meant for the non-null properties id, user_id
     * and total_time; fromJson still adds an elvis check after each call and throws unexpectedNull
     * if the adapter returns null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Used only for training_at, the one String that the model requires to be present and
     * non-null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "trainingAt")

    /**
     * Used only for distance, the one required Double.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "distance")

    /**
     * The parameterized List<LapV2Model> type makes Moshi decode each element through the
     * LapV2Model adapter; both "sLaps" and "laps" share this instance.
     */
    private val nullableListOfLapV2ModelAdapter: JsonAdapter<List<LapV2Model>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LapV2Model::class.java
            ), emptySet(), "simpleLaps"
        )

    private val nullableListOfHrZoneModelAdapter: JsonAdapter<List<HrZoneModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HrZoneModel::class.java
            ), emptySet(), "hrZones"
        )

    private val nullableListOfZonesModelAdapter: JsonAdapter<List<ZonesModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ZonesModel::class.java
            ), emptySet(), "zones"
        )

    private val nullableListOfLastCommentAdapter: JsonAdapter<List<LastComment>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LastComment::class.java
            ), emptySet(), "comments"
        )

    private val nullableShoesModelAdapter: JsonAdapter<ShoesModel?> =
        moshi.adapter(ShoesModel::class.java, emptySet(), "shoes")

    private val nullablePowerModelAdapter: JsonAdapter<PowerModel?> =
        moshi.adapter(PowerModel::class.java, emptySet(), "power")

    private val nullableWeatherModelAdapter: JsonAdapter<WeatherModel?> =
        moshi.adapter(WeatherModel::class.java, emptySet(), "weather")

    private val nullableLapTotalModelAdapter: JsonAdapter<LapTotalModel?> =
        moshi.adapter(LapTotalModel::class.java, emptySet(), "lapTotal")

    @Volatile
    private var constructorRef: Constructor<RecordV2Model>? = null

    /**
     * The capacity 35 is exactly the output length: "GeneratedJsonAdapter(" has 21 characters,
     * "RecordV2Model" has 13 and ")" has 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RecordV2Model").append(')')
    }

    /**
     * Each property starts as null so that fromJson can tell at the end whether it was seen at
     * all. If a key appears more than once, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): RecordV2Model {
        var hasFat: Boolean? = null
        var noFatReason: String? = null
        var timestamp: Double? = null
        var minutesFromGMT: Int? = null
        var frameId: Int? = null
        var id: Int? = null
        var userId: Int? = null
        var userName: String? = null
        var photoUrl: String? = null
        var recordPhotoUrl: String? = null
        var name: String? = null
        var type: Int? = null
        var sourceId: Int? = null
        var privacy: Int? = null
        var calorie: Int? = null
        var trainingAt: String? = null
        var runLevel: Double? = null
        var realtimeRunlevel: Double? = null
        var sportId: Int? = null
        var distance: Double? = null
        var avgSpeed: Double? = null
        var totalPoint: Double? = null
        var totalTime: Int? = null
        var avgHr: Double? = null
        var cadence: Double? = null
        var ascent: Int? = null
        var descent: Int? = null
        var feedback: Int? = null
        var noRunLevelReason: Int? = null
        var simpleLaps: List<LapV2Model>? = null
        var laps: List<LapV2Model>? = null
        var hrZones: List<HrZoneModel>? = null
        var zones: List<ZonesModel>? = null
        var description: String? = null
        var comments: List<LastComment>? = null
        var shoes: ShoesModel? = null
        var isVip: Boolean? = null
        var power: PowerModel? = null
        var isCoach: Boolean? = null
        var weather: WeatherModel? = null
        var lapTotal: LapTotalModel? = null
        // mask0 starts with all 32 bits set, and only the first five properties (isFat to
        // avatar_frame_id) clear a bit when read: bit 0 for isFat through bit 4 for
        // avatar_frame_id. A set bit later tells the defaults constructor to use the declared
        // default for that parameter instead of the null passed in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasFat = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null. An explicit
                    // null is therefore kept as null instead of being replaced by the property's
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    noFatReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    timestamp = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    minutesFromGMT = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    frameId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // For the required keys the elvis check turns a JSON null into a JsonDataException
                // that names both the Kotlin property and the JSON key. A key that never appears
                // is caught later by missingProperty.
                5 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                }
                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                    )
                }
                // From here on, properties do not touch mask0. When their key is absent, they
                // reach the constructor as plain null, and their declared defaults are not used.
                7 -> userName = nullableStringAdapter.fromJson(reader)
                8 -> photoUrl = nullableStringAdapter.fromJson(reader)
                9 -> recordPhotoUrl = nullableStringAdapter.fromJson(reader)
                10 -> name = nullableStringAdapter.fromJson(reader)
                11 -> type = nullableIntAdapter.fromJson(reader)
                12 -> sourceId = nullableIntAdapter.fromJson(reader)
                13 -> privacy = nullableIntAdapter.fromJson(reader)
                14 -> calorie = nullableIntAdapter.fromJson(reader)
                // Required String: a JSON null stops parsing at once, naming "trainingAt" and
                // "training_at".
                15 -> trainingAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trainingAt",
                    "training_at",
                    reader
                )
                // Key "runlevel" is stored in runLevel; the JSON key and the Kotlin name differ
                // only in letter case.
                16 -> runLevel = nullableDoubleAdapter.fromJson(reader)
                17 -> realtimeRunlevel = nullableDoubleAdapter.fromJson(reader)
                18 -> sportId = nullableIntAdapter.fromJson(reader)
                19 -> distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "distance", "distance", reader
                )
                20 -> avgSpeed = nullableDoubleAdapter.fromJson(reader)
                21 -> totalPoint = nullableDoubleAdapter.fromJson(reader)
                22 -> totalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalTime", "total_time", reader
                )
                23 -> avgHr = nullableDoubleAdapter.fromJson(reader)
                24 -> cadence = nullableDoubleAdapter.fromJson(reader)
                25 -> ascent = nullableIntAdapter.fromJson(reader)
                26 -> descent = nullableIntAdapter.fromJson(reader)
                27 -> feedback = nullableIntAdapter.fromJson(reader)
                28 -> noRunLevelReason = nullableIntAdapter.fromJson(reader)
                29 -> simpleLaps = nullableListOfLapV2ModelAdapter.fromJson(reader)
                30 -> laps = nullableListOfLapV2ModelAdapter.fromJson(reader)
                31 -> hrZones = nullableListOfHrZoneModelAdapter.fromJson(reader)
                32 -> zones = nullableListOfZonesModelAdapter.fromJson(reader)
                33 -> description = nullableStringAdapter.fromJson(reader)
                34 -> comments = nullableListOfLastCommentAdapter.fromJson(reader)
                35 -> shoes = nullableShoesModelAdapter.fromJson(reader)
                36 -> isVip = nullableBooleanAdapter.fromJson(reader)
                37 -> power = nullablePowerModelAdapter.fromJson(reader)
                38 -> isCoach = nullableBooleanAdapter.fromJson(reader)
                39 -> weather = nullableWeatherModelAdapter.fromJson(reader)
                40 -> lapTotal = nullableLapTotalModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, which happens only when all five of
        // isFat, noFatReason, ts_training_at, tz_offset_m and avatar_frame_id were present. In
        // that case every defaultable value is known and the ordinary constructor can be called
        // directly.
        if (mask0 == 0xffffffe0.toInt()) {
            // The required values are checked again here because a key that never appeared leaves
            // its variable null; missingProperty reports, for example, "id" or "user_id" as
            // absent.
            return RecordV2Model(
                hasFat = hasFat,
                noFatReason = noFatReason,
                timestamp = timestamp,
                minutesFromGMT = minutesFromGMT,
                frameId = frameId,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                userName = userName,
                photoUrl = photoUrl,
                recordPhotoUrl = recordPhotoUrl,
                name = name,
                type = type,
                sourceId = sourceId,
                privacy = privacy,
                calorie = calorie,
                trainingAt = trainingAt ?: throw Util.missingProperty(
                    "trainingAt", "training_at",
                    reader
                ),
                runLevel = runLevel,
                realtimeRunlevel = realtimeRunlevel,
                sportId = sportId,
                distance = distance ?: throw Util.missingProperty(
                    "distance", "distance",
                    reader
                ),
                avgSpeed = avgSpeed,
                totalPoint = totalPoint,
                totalTime = totalTime ?: throw Util.missingProperty(
                    "totalTime", "total_time",
                    reader
                ),
                avgHr = avgHr,
                cadence = cadence,
                ascent = ascent,
                descent = descent,
                feedback = feedback,
                noRunLevelReason = noRunLevelReason,
                simpleLaps = simpleLaps,
                laps = laps,
                hrZones = hrZones,
                zones = zones,
                description = description,
                comments = comments,
                shoes = shoes,
                isVIP = isVip,
                power = power,
                isCoach = isCoach,
                weather = weather,
                lapTotal = lapTotal
            )
        } else {
            // At least one of the first five keys was absent. For example, if only "isFat" was
            // read, mask0 ends as 0xfffffffe, so bits 1 to 4 stay set and those four parameters
            // take their defaults. The parameter type list has to match RecordV2Model's primary
            // constructor in order and in primitive versus boxed form: id, userId, distance and
            // totalTime are primitives. It is followed by two Int mask words and the marker type
            // that Kotlin's synthetic defaults constructor takes.
            val localConstructor: Constructor<RecordV2Model> = constructorRef ?:
            RecordV2Model::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                ShoesModel::class.java,
                Boolean::class.javaObjectType,
                PowerModel::class.java,
                Boolean::class.javaObjectType,
                WeatherModel::class.java,
                LapTotalModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Arguments go in the same order as the type list above, with mask0 as the first mask
            // word. Required values are still checked with missingProperty before the reflective
            // call, so an absent id fails with a clear message rather than a reflection error.
            val result = localConstructor.newInstance(
                hasFat,
                noFatReason,
                timestamp,
                minutesFromGMT,
                frameId,
                id ?: throw Util.missingProperty("id", "id", reader),
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                userName,
                photoUrl,
                recordPhotoUrl,
                name,
                type,
                sourceId,
                privacy,
                calorie,
                trainingAt ?: throw Util.missingProperty(
                    "trainingAt", "training_at",
                    reader
                ),
                runLevel,
                realtimeRunlevel,
                sportId,
                distance ?: throw Util.missingProperty(
                    "distance", "distance",
                    reader
                ),
                avgSpeed,
                totalPoint,
                totalTime ?: throw Util.missingProperty(
                    "totalTime", "total_time",
                    reader
                ),
                avgHr,
                cadence,
                ascent,
                descent,
                feedback,
                noRunLevelReason,
                simpleLaps,
                laps,
                hrZones,
                zones,
                description,
                comments,
                shoes,
                isVip,
                power,
                isCoach,
                weather,
                lapTotal,
                mask0,
                -1,
                null
            )
            // newInstance returns the constructed model; failures raised during reflective
            // construction are not caught here and propagate to the caller.
            return result
        }
    }

    /**
     * Writes one JSON object whose keys are the same strings, in the same order, as options. A
     * Kotlin null value is passed to the delegate adapter, and whether it appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecordV2Model?) {
        // A null record is rejected instead of being written as JSON null; callers that need that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name must be written immediately before its value, because JsonWriter pairs every
        // name call with the next value written.
        writer.name("isFat")
        nullableBooleanAdapter.toJson(writer, value_.hasFat)
        writer.name("noFatReason")
        nullableStringAdapter.toJson(writer, value_.noFatReason)
        writer.name("ts_training_at")
        nullableDoubleAdapter.toJson(writer, value_.timestamp)
        writer.name("tz_offset_m")
        nullableIntAdapter.toJson(writer, value_.minutesFromGMT)
        writer.name("avatar_frame_id")
        nullableIntAdapter.toJson(writer, value_.frameId)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("photo_url")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("uploaded_photo_url")
        nullableStringAdapter.toJson(writer, value_.recordPhotoUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("source_id")
        nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.name("privacy")
        nullableIntAdapter.toJson(writer, value_.privacy)
        writer.name("calorie")
        nullableIntAdapter.toJson(writer, value_.calorie)
        writer.name("training_at")
        // trainingAt, distance, totalTime, id and userId go through the non-null adapters,
        // matching the non-null types that fromJson requires for these keys.
        stringAdapter.toJson(writer, value_.trainingAt)
        writer.name("runlevel")
        nullableDoubleAdapter.toJson(writer, value_.runLevel)
        writer.name("realtime_runlevel")
        nullableDoubleAdapter.toJson(writer, value_.realtimeRunlevel)
        writer.name("sport_id")
        nullableIntAdapter.toJson(writer, value_.sportId)
        writer.name("distance")
        doubleAdapter.toJson(writer, value_.distance)
        writer.name("avg_speed")
        nullableDoubleAdapter.toJson(writer, value_.avgSpeed)
        writer.name("total_point")
        nullableDoubleAdapter.toJson(writer, value_.totalPoint)
        writer.name("total_time")
        intAdapter.toJson(writer, value_.totalTime)
        writer.name("avg_hr")
        nullableDoubleAdapter.toJson(writer, value_.avgHr)
        writer.name("avg_cadence")
        nullableDoubleAdapter.toJson(writer, value_.cadence)
        writer.name("elev_gain")
        nullableIntAdapter.toJson(writer, value_.ascent)
        writer.name("elev_loss")
        nullableIntAdapter.toJson(writer, value_.descent)
        writer.name("feedback")
        nullableIntAdapter.toJson(writer, value_.feedback)
        writer.name("no_rl_reason")
        nullableIntAdapter.toJson(writer, value_.noRunLevelReason)
        writer.name("sLaps")
        // The model's simpleLaps property is written back under the short key "sLaps", which is
        // the same key fromJson reads it from.
        nullableListOfLapV2ModelAdapter.toJson(writer, value_.simpleLaps)
        writer.name("laps")
        nullableListOfLapV2ModelAdapter.toJson(writer, value_.laps)
        writer.name("hr_zone")
        nullableListOfHrZoneModelAdapter.toJson(writer, value_.hrZones)
        writer.name("zone")
        nullableListOfZonesModelAdapter.toJson(writer, value_.zones)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("comments")
        nullableListOfLastCommentAdapter.toJson(writer, value_.comments)
        writer.name("shoes")
        nullableShoesModelAdapter.toJson(writer, value_.shoes)
        writer.name("isVip")
        // The model property isVIP is written under "isVip", matching the spelling in options, so
        // the JSON produced here reads back into the same property.
        nullableBooleanAdapter.toJson(writer, value_.isVIP)
        writer.name("power")
        nullablePowerModelAdapter.toJson(writer, value_.power)
        writer.name("isCoach")
        nullableBooleanAdapter.toJson(writer, value_.isCoach)
        writer.name("weather")
        nullableWeatherModelAdapter.toJson(writer, value_.weather)
        writer.name("lapTotal")
        nullableLapTotalModelAdapter.toJson(writer, value_.lapTotal)
        // Closes the object opened by beginObject above; an exception thrown by a delegate before
        // this point leaves the object unclosed in the writer.
        writer.endObject()
    }
}
