/*
 * Converts MeModel to and from a JSON object for Moshi. Reading matches each key against a fixed
 * name table and decodes its value with a delegate adapter for that value type. It records in a
 * bitmask which defaultable properties were present, and that mask picks between calling the
 * constructor directly and calling a reflected Kotlin defaults constructor, which is looked up
 * once and cached. Writing emits the same nineteen keys in the same order through the same
 * delegates. The name table, the when branches, the mask bits and the constructor parameter order
 * must stay aligned with MeModel's constructor.
 */
package cn.peltetro.rq.api.model.me

import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Uses the Moshi instance only to resolve the delegate adapters, once, in the field initializers
 * below; it is not kept after construction.
 */
class MeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeModel>() {
    /**
     * A name's position in this list is the index that selectName returns, and the when in
     * fromJson depends on it: moving a name shifts every branch after it. Several keys differ from
     * the property names, e.g. "vip_purchase_from" fills vipFrom, "full_name" fills name,
     * "badgeLv" fills badgeLevel and "notificationCnt" fills notificationCount.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vip_purchase_from",
            "is7yearDiscount",
            "ad_photo_url",
            "ad_ref_url",
            "avatarFrameId",
            "full_name",
            "isVip",
            "runlevel",
            "photo_url",
            "badgeLv",
            "todayWorkouts",
            "activities",
            "condition",
            "conditionIndex",
            "isConnectDevice",
            "isLogin",
            "isNew",
            "notificationCnt",
            "sentence",
        )

    /**
     * One delegate per value type is shared by all properties of that type, so this Int adapter
     * serves vipFrom, avatarFrameId, badgeLevel, conditionIndex and notificationCount. The last
     * argument is only a field name that Moshi uses in its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "vipFrom",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "is7yearDiscount",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "adPhotoUrl",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "runlevel",
        )

    /**
     * Types.newParameterizedType builds the List<TodayWorkoutModel> type, so Moshi resolves an
     * adapter that decodes each element rather than a raw List adapter.
     */
    private val nullableListOfTodayWorkoutModelAdapter: JsonAdapter<List<TodayWorkoutModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TodayWorkoutModel::class.java,
            ),
            emptySet(),
            "todayWorkouts",
        )

    private val nullableListOfMeRecordModelAdapter: JsonAdapter<List<MeRecordModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MeRecordModel::class.java,
            ),
            emptySet(),
            "activities",
        )

    private val nullableConditionModelAdapter: JsonAdapter<ConditionModel?> =
        moshi.adapter(
            ConditionModel::class.java,
            emptySet(),
            "condition",
        )

    @Volatile
    private var constructorRef: Constructor<MeModel>? = null

    private val nullableSentenceModelAdapter: JsonAdapter<SentenceModel?> =
        moshi.adapter(
            SentenceModel::class.java,
            emptySet(),
            "sentence",
        )

    /**
     * Reads exactly one JSON object, and beginObject fails if the next token is something else.
     * Every local starts null, so a key that never appears leaves its variable null.
     */
    override fun fromJson(reader: JsonReader): MeModel {
        var vipFrom: Int? = null
        var is7yearDiscount: Boolean? = null
        var adPhotoUrl: String? = null
        var adUrl: String? = null
        var avatarFrameId: Int? = null
        var name: String? = null
        var isVIP: Boolean? = null
        var runlevel: Double? = null
        var photoUrl: String? = null
        var badgeLevel: Int? = null
        var todayWorkouts: List<TodayWorkoutModel>? = null
        var activities: List<MeRecordModel>? = null
        var condition: ConditionModel? = null
        var conditionIndex: Int? = null
        var isConnectDevice: Boolean? = null
        var isLogin: Boolean? = null
        var isNew: Boolean? = null
        var notificationCount: Int? = null
        var sentence: SentenceModel? = null
        // Starts with every bit set. Reading the key at options index n, for n from 4 to 18,
        // clears bit n. A bit still set tells the synthetic constructor to use that parameter's
        // declared default. Indices 0 to 3 never touch the mask, so those four properties are
        // always passed exactly as read, and are null when absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options. Both the name and its value
                    // must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // These first four branches only assign their variable. In every branch a repeated
                // key overwrites the earlier value.
                0 -> vipFrom = nullableIntAdapter.fromJson(reader)

                1 -> is7yearDiscount = nullableBooleanAdapter.fromJson(reader)

                2 -> adPhotoUrl = nullableStringAdapter.fromJson(reader)

                3 -> adUrl = nullableStringAdapter.fromJson(reader)

                // From index 4 on, each branch also clears the mask bit matching its options
                // index; 0x10 is bit 4.
                4 -> {
                    avatarFrameId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    isVIP = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    runlevel = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    badgeLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    todayWorkouts = nullableListOfTodayWorkoutModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    activities = nullableListOfMeRecordModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    condition = nullableConditionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    conditionIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    isConnectDevice = nullableBooleanAdapter.fromJson(reader)
                    // -0x00004001 equals 0x00004000.inv() and clears bit 14. The branches for bits
                    // 15 to 18 use the same negative form.
                    mask0 = mask0 and -0x00004001
                }

                15 -> {
                    isLogin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x00008001
                }

                16 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x00010001
                }

                17 -> {
                    notificationCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -0x00020001
                }

                18 -> {
                    sentence = nullableSentenceModelAdapter.fromJson(reader)
                    mask0 = mask0 and -0x00040001
                }
            }
        }
        reader.endObject()
        // -524273 is -1 with only bits 4 to 18 cleared, which happens only when all fifteen keys
        // from avatarFrameId to sentence appeared, so no default is needed. If, say, only
        // "sentence" is missing, bit 18 (0x40000) stays set, mask0 is -524273 + 262144 = -262129,
        // and the else branch runs. A key sent as JSON null still clears its bit, so that property
        // gets null rather than its default.
        if (mask0 == -524273) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeModel(
                vipFrom = vipFrom,
                is7yearDiscount = is7yearDiscount,
                adPhotoUrl = adPhotoUrl,
                adUrl = adUrl,
                avatarFrameId = avatarFrameId,
                name = name,
                isVIP = isVIP,
                runlevel = runlevel,
                photoUrl = photoUrl,
                badgeLevel = badgeLevel,
                todayWorkouts = todayWorkouts,
                activities = activities,
                condition = condition,
                conditionIndex = conditionIndex,
                isConnectDevice = isConnectDevice,
                isLogin = isLogin,
                isNew = isNew,
                notificationCount = notificationCount,
                sentence = sentence,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MeModel> =
                this.constructorRef ?:
                    MeModel::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        ConditionModel::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        SentenceModel::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // The nineteen values go in declaration order, followed by mask0 as the int flags and
            // null for the DefaultConstructorMarker slot. Each parameter whose bit is still set
            // receives MeModel's default instead of the null passed here.
            return localConstructor.newInstance(
                vipFrom,
                is7yearDiscount,
                adPhotoUrl,
                adUrl,
                avatarFrameId,
                name,
                isVIP,
                runlevel,
                photoUrl,
                badgeLevel,
                todayWorkouts,
                activities,
                condition,
                conditionIndex,
                isConnectDevice,
                isLogin,
                isNew,
                notificationCount,
                sentence,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MeModel?,
    ) {
        // The adapter itself rejects null. Callers that need to write null wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the delegate then emits a JSON
        // null. Whether that name survives depends on the writer's serializeNulls setting. When
        // all nineteen keys are kept, reading the output back through fromJson clears bits 4 to 18
        // and takes the direct-constructor path.
        writer.beginObject()
        writer.name("vip_purchase_from")
        nullableIntAdapter.toJson(writer, value_.vipFrom)
        writer.name("is7yearDiscount")
        nullableBooleanAdapter.toJson(writer, value_.is7yearDiscount)
        writer.name("ad_photo_url")
        nullableStringAdapter.toJson(writer, value_.adPhotoUrl)
        writer.name("ad_ref_url")
        nullableStringAdapter.toJson(writer, value_.adUrl)
        writer.name("avatarFrameId")
        nullableIntAdapter.toJson(writer, value_.avatarFrameId)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVIP)
        writer.name("runlevel")
        nullableDoubleAdapter.toJson(writer, value_.runlevel)
        writer.name("photo_url")
        nullableStringAdapter.toJson(writer, value_.photoUrl)
        writer.name("badgeLv")
        nullableIntAdapter.toJson(writer, value_.badgeLevel)
        writer.name("todayWorkouts")
        nullableListOfTodayWorkoutModelAdapter.toJson(writer, value_.todayWorkouts)
        writer.name("activities")
        nullableListOfMeRecordModelAdapter.toJson(writer, value_.activities)
        writer.name("condition")
        nullableConditionModelAdapter.toJson(writer, value_.condition)
        writer.name("conditionIndex")
        nullableIntAdapter.toJson(writer, value_.conditionIndex)
        writer.name("isConnectDevice")
        nullableBooleanAdapter.toJson(writer, value_.isConnectDevice)
        writer.name("isLogin")
        nullableBooleanAdapter.toJson(writer, value_.isLogin)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value_.isNew)
        writer.name("notificationCnt")
        nullableIntAdapter.toJson(writer, value_.notificationCount)
        writer.name("sentence")
        nullableSentenceModelAdapter.toJson(writer, value_.sentence)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(MeModel)": 20 + 1 + 7 + 1.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("MeModel").append(')')
        }
}
