/*
 * Converts RecordModel to and from a JSON object with Moshi, mapping each JSON key onto its Kotlin
 * property. Reading goes through one options table, and a key's position in that table selects its
 * branch in fromJson. Each branch decodes the value with an adapter built once in the constructor
 * and stores it in a local. The model is built only after the whole object is consumed. Writing
 * emits all twenty-nine keys in the table's order using the same adapters. Eleven properties are
 * required and the rest default to null.
 */
package cn.peltetro.rq.api.model

import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordModel>() {

    /**
     * The position of each name is the index selectName returns, so this list and the when
     * branches in fromJson must stay in step. For example, "distance" is the twelfth entry, so it
     * is index 11 and lands in the distance branch. Inserting a name in the middle shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "full_name",
        "photo_url",
        "record_photo_url",
        "name",
        "type",
        "privacy",
        "calorie",
        "training_at",
        "runlevel",
        "distance",
        "avg_speed",
        "total_point",
        "total_time",
        "avg_hr",
        "elev_gain",
        "elev_loss",
        "feedback",
        "no_rl_reason",
        "lap_sum",
        "laps",
        "hr_zone",
        "description",
        "comments",
        "shoes",
        "isVip",
        "power",
        "isCoach"
    )

    /**
     * Adapters are resolved once per adapter instance and reused for every read and write, and
     * several properties share one adapter. The last argument is only the property name Moshi
     * reports if no adapter can be found for the type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "photoUrl")
    /**
     * The boxed javaObjectType lookups give null-safe adapters, so a JSON null becomes a Kotlin
     * null for the optional Int, Double and Boolean fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "runlevel")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "distance")
    private val nullableLapSumModelAdapter: JsonAdapter<LapSumModel?> =
        moshi.adapter(LapSumModel::class.java, emptySet(), "lapSum")
    private val nullableListOfLapModelAdapter: JsonAdapter<List<LapModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LapModel::class.java),
        emptySet(),
        "laps"
    )
    private val nullableListOfHrZoneModelAdapter: JsonAdapter<List<HrZoneModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HrZoneModel::class.java),
        emptySet(),
        "hrZones"
    )
    private val nullableListOfLastCommentAdapter: JsonAdapter<List<LastComment>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LastComment::class.java),
        emptySet(),
        "comments"
    )
    private val nullableShoesModelAdapter: JsonAdapter<ShoesModel?> =
        moshi.adapter(ShoesModel::class.java, emptySet(), "shoes")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")
    private val nullablePowerModelAdapter: JsonAdapter<PowerModel?> =
        moshi.adapter(PowerModel::class.java, emptySet(), "power")

    /**
     * Consumes exactly one JSON object from the reader. A key seen twice overwrites the earlier
     * value. An optional key that is absent and one sent as null both end as null, so the two
     * cases cannot be told apart afterward.
     */
    override fun fromJson(reader: JsonReader): RecordModel {
        // Every local starts as null, so after the loop a required field that is still null was
        // never present. The checks in the constructor call rely on this.
        var id: Int? = null
        var userId: Int? = null
        var userName: String? = null
        var photoUrl: String? = null
        var recordPhotoUrl: String? = null
        var name: String? = null
        var type: Int? = null
        var privacy: Int? = null
        var calorie: Int? = null
        var trainingAt: String? = null
        var runlevel: Double? = null
        var distance: Double? = null
        var avgSpeed: Double? = null
        var totalPoint: Double? = null
        var totalTime: Int? = null
        var avgHr: Double? = null
        var ascent: Int? = null
        var descent: Int? = null
        var feedback: Int? = null
        var noRunLevelReason: Int? = null
        var lapSum: LapSumModel? = null
        var laps: List<LapModel>? = null
        var hrZones: List<HrZoneModel>? = null
        var description: String? = null
        var comments: List<LastComment>? = null
        var shoes: ShoesModel? = null
        var isVIP: Boolean? = null
        var power: PowerModel? = null
        var isCoach: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the prebuilt options rather than returning
            // it as a string. It yields the key's index, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // For required keys a null result fails at once with unexpectedNull, which names
                // both the Kotlin property and the JSON key. The missing-property check at the end
                // is not reached in that case.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> userId = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("userId", "user_id", reader)
                2 -> userName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("userName", "full_name", reader)
                3 -> photoUrl = nullableStringAdapter.fromJson(reader)
                4 -> recordPhotoUrl = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> type = nullableIntAdapter.fromJson(reader)
                7 -> privacy = nullableIntAdapter.fromJson(reader)
                8 -> calorie = nullableIntAdapter.fromJson(reader)
                9 -> trainingAt = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("trainingAt", "training_at", reader)
                10 -> runlevel = nullableDoubleAdapter.fromJson(reader)
                11 -> distance = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("distance", "distance", reader)
                12 -> avgSpeed = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("avgSpeed", "avg_speed", reader)
                13 -> totalPoint = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalPoint", "total_point", reader)
                14 -> totalTime = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("totalTime", "total_time", reader)
                15 -> avgHr = nullableDoubleAdapter.fromJson(reader)
                16 -> ascent = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ascent", "elev_gain", reader)
                17 -> descent = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("descent", "elev_loss", reader)
                18 -> feedback = nullableIntAdapter.fromJson(reader)
                19 -> noRunLevelReason = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("noRunLevelReason", "no_rl_reason", reader)
                20 -> lapSum = nullableLapSumModelAdapter.fromJson(reader)
                21 -> laps = nullableListOfLapModelAdapter.fromJson(reader)
                22 -> hrZones = nullableListOfHrZoneModelAdapter.fromJson(reader)
                23 -> description = nullableStringAdapter.fromJson(reader)
                24 -> comments = nullableListOfLastCommentAdapter.fromJson(reader)
                25 -> shoes = nullableShoesModelAdapter.fromJson(reader)
                26 -> isVIP = nullableBooleanAdapter.fromJson(reader)
                27 -> power = nullablePowerModelAdapter.fromJson(reader)
                28 -> isCoach = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // The name and value of an unknown key are skipped together so the reader
                    // stays on the next key. An object or array under an unknown key is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This closes the object before the model is built, so the caller gets the reader
        // positioned after it.
        reader.endObject()

        // A required property still null here never appeared in the JSON, so missingProperty is
        // thrown with the reader's path. For example, an object lacking "elev_loss" fails on
        // descent even when every other key is valid. The checks run in argument order, so only
        // the first missing property is reported.
        return RecordModel(
            id = id ?: throw missingProperty("id", "id", reader),
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            userName = userName ?: throw missingProperty("userName", "full_name", reader),
            photoUrl = photoUrl,
            recordPhotoUrl = recordPhotoUrl,
            name = name,
            type = type,
            privacy = privacy,
            calorie = calorie,
            trainingAt = trainingAt ?: throw missingProperty("trainingAt", "training_at", reader),
            runlevel = runlevel,
            distance = distance ?: throw missingProperty("distance", "distance", reader),
            avgSpeed = avgSpeed ?: throw missingProperty("avgSpeed", "avg_speed", reader),
            totalPoint = totalPoint ?: throw missingProperty("totalPoint", "total_point", reader),
            totalTime = totalTime ?: throw missingProperty("totalTime", "total_time", reader),
            avgHr = avgHr,
            ascent = ascent ?: throw missingProperty("ascent", "elev_gain", reader),
            descent = descent ?: throw missingProperty("descent", "elev_loss", reader),
            feedback = feedback,
            noRunLevelReason = noRunLevelReason ?: throw missingProperty("noRunLevelReason", "no_rl_reason", reader),
            lapSum = lapSum,
            laps = laps,
            hrZones = hrZones,
            description = description,
            comments = comments,
            shoes = shoes,
            isVIP = isVIP,
            power = power,
            isCoach = isCoach
        )
    }

    /**
     * Writes every property under its JSON key, nullable ones included, in the same order as the
     * options table. Whether a null entry actually appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecordModel?) {
        // A null model is rejected instead of being written as JSON null. Callers who need null
        // output must wrap the adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("user_id"); intAdapter.toJson(writer, value_.userId)
        writer.name("full_name"); stringAdapter.toJson(writer, value_.userName)
        writer.name("photo_url"); nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("record_photo_url"); nullableStringAdapter.toJson(writer, value_.recordPhotoUrl)
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type"); nullableIntAdapter.toJson(writer, value_.type)
        writer.name("privacy"); nullableIntAdapter.toJson(writer, value_.privacy)
        writer.name("calorie"); nullableIntAdapter.toJson(writer, value_.calorie)
        writer.name("training_at"); stringAdapter.toJson(writer, value_.trainingAt)
        writer.name("runlevel"); nullableDoubleAdapter.toJson(writer, value_.runlevel)
        writer.name("distance"); doubleAdapter.toJson(writer, value_.distance)
        writer.name("avg_speed"); doubleAdapter.toJson(writer, value_.avgSpeed)
        writer.name("total_point"); doubleAdapter.toJson(writer, value_.totalPoint)
        writer.name("total_time"); intAdapter.toJson(writer, value_.totalTime)
        writer.name("avg_hr"); nullableDoubleAdapter.toJson(writer, value_.avgHr)
        writer.name("elev_gain"); intAdapter.toJson(writer, value_.ascent)
        writer.name("elev_loss"); intAdapter.toJson(writer, value_.descent)
        writer.name("feedback"); nullableIntAdapter.toJson(writer, value_.feedback)
        writer.name("no_rl_reason"); intAdapter.toJson(writer, value_.noRunLevelReason)
        writer.name("lap_sum"); nullableLapSumModelAdapter.toJson(writer, value_.lapSum)
        writer.name("laps"); nullableListOfLapModelAdapter.toJson(writer, value_.laps)
        // The list hrZones goes under the singular key "hr_zone", just as fromJson reads it, and
        // isVIP likewise uses "isVip". Renaming a key on only one side breaks the round trip.
        writer.name("hr_zone"); nullableListOfHrZoneModelAdapter.toJson(writer, value_.hrZones)
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("comments"); nullableListOfLastCommentAdapter.toJson(writer, value_.comments)
        writer.name("shoes"); nullableShoesModelAdapter.toJson(writer, value_.shoes)
        writer.name("isVip"); nullableBooleanAdapter.toJson(writer, value_.isVIP)
        writer.name("power"); nullablePowerModelAdapter.toJson(writer, value_.power)
        writer.name("isCoach"); nullableBooleanAdapter.toJson(writer, value_.isCoach)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(RecordModel), with no state of the instance in
     * it.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"RecordModel"})"
}
