/*
 * Converts ProfileModel to and from JSON objects with Moshi, mapping each of 33 snake-case keys to
 * one property by its index in options. Reading stores each value in a local and clears one bit
 * per key seen, spread across two Int masks. If every key appeared, it calls the plain
 * constructor; otherwise it calls a reflective constructor that receives the masks. Writing emits
 * all keys in the same order. The three delegate adapters come from the Moshi instance passed in,
 * and the reflective constructor is looked up once and then cached.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileModel>() {
    /**
     * The position of each key is the index selectName returns, so it must match the when branch,
     * the mask bit, the constructor argument slot and the toJson order. For example, index 5
     * "nationality" fills location and index 6 "vdot" fills timeZone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_info",
            "full_name",
            "sex",
            "birthday",
            "cellphone",
            "nationality",
            "vdot",
            "address",
            "height",
            "weight",
            "leg_length",
            "foot_length",
            "is_auto_pb",
            "pb_n_1mile",
            "pb_n_3km",
            "pb_n_5km",
            "pb_n_10km",
            "pb_half",
            "pb_marathon",
            "is_auto_speed",
            "e_speed",
            "m_speed",
            "t_speed",
            "a_speed",
            "i_speed",
            "r_speed",
            "run_max_hr",
            "run_rest_hr",
            "e_min_ratio",
            "m_min_ratio",
            "t_min_ratio",
            "a_min_ratio",
            "i_min_ratio")

    /**
     * One adapter instance serves every String property, whichever property name is passed as the
     * last argument.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "intro")

    /**
     * javaObjectType asks for the boxed Integer adapter rather than the primitive one, so a JSON
     * null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "location")

    /**
     * Boxed Double for the same reason: every Double property here is nullable.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "height")

    @Volatile
    private var constructorRef: Constructor<ProfileModel>? = null

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(ProfileModel)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProfileModel").append(')')
    }

    /**
     * Reads one JSON object whose keys may come in any order. Every property starts as null so
     * that an absent key can be told apart only through the masks, not through the value.
     */
    override fun fromJson(reader: JsonReader): ProfileModel {
        var intro: String? = null
        var name: String? = null
        var sex: String? = null
        var birthday: String? = null
        var phone: String? = null
        var location: Int? = null
        var timeZone: Int? = null
        var address: String? = null
        var height: Double? = null
        var weight: Double? = null
        var legLength: Double? = null
        var footLength: Double? = null
        var isAutoPB: Int? = null
        var pb1mile: String? = null
        var pb3km: String? = null
        var pb5km: String? = null
        var pb10km: String? = null
        var pbHalf: String? = null
        var pbMarathon: String? = null
        var isAutoPace: Int? = null
        var pace1: Double? = null
        var pace2: Double? = null
        var pace3: Double? = null
        var pace4: Double? = null
        var pace5: Double? = null
        var pace6: Double? = null
        var maxHR: Int? = null; var restHR : Int? = null
        var hrr1: Double? = null
        var hrr2: Double? = null
        var hrr3: Double? = null
        var hrr4: Double? = null
        var hrr5: Double? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // Only bit 0 of mask1 is used, for index 32, because 33 keys do not fit in the 32 bits of
        // mask0.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name when
            // the key is unknown.
            when (reader.selectName(options)) {
                0 -> {
                    intro = nullableStringAdapter.fromJson(reader)
                    // Index n clears bit n (1 shl n); for example, index 13 clears 0x2000. An
                    // explicit JSON null still clears the bit, so it counts as present. A
                    // duplicate key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->{
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    location = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    timeZone = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    height = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    legLength = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    footLength = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isAutoPB = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    pb1mile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    pb3km = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    pb5km = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    pb10km = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    pbHalf = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    pbMarathon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    isAutoPace = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    pace1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    pace2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    pace3 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    pace4 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    pace5 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    pace6 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    maxHR = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    restHR = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    hrr1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    hrr2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    hrr3 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    hrr4 = nullableDoubleAdapter.fromJson(reader)
                    // 0x80000000 is a Long literal in Kotlin, so toInt() turns it into
                    // Int.MIN_VALUE before it is inverted.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    hrr5 = nullableDoubleAdapter.fromJson(reader)
                    // Index 32 is the last key, "i_min_ratio", which is held in mask1.
                    mask1 = mask1 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped name first, then value, so the reader stays aligned
                    // for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all 33 keys present, mask0 has every bit cleared (0) and mask1 only bit 0 cleared
        // (-2). If only "sex" is missing, mask0 stays 0x4 and the fallback branch runs.
        if (mask0 == 0 && mask1 == -2) {
            return ProfileModel(
                intro = intro,
                name = name,
                sex = sex,
                birthday = birthday,
				phone = phone,
                location = location,
                timeZone = timeZone,
				address = address,
                height = height,
                weight = weight,
				legLength = legLength,
				footLength = footLength,
				isAutoPB = isAutoPB,
				pb1mile = pb1mile,
				pb3km = pb3km,
				pb5km = pb5km,
				pb10km = pb10km,
				pbHalf = pbHalf,
				pbMarathon = pbMarathon,
				isAutoPace = isAutoPace,
                pace1 = pace1,
                pace2 = pace2,
                pace3 = pace3,
                pace4 = pace4,
                pace5 = pace5,
                pace6 = pace6,
                maxHR = maxHR,
                restHR = restHR,
                hrr1 = hrr1,
                hrr2 = hrr2,
                hrr3 = hrr3,
                hrr4 = hrr4,
                hrr5 = hrr5,
            )
        } else {
            // Missing properties: go through the synthetic constructor so their defaults apply
            val constructor = this.constructorRef ?: ProfileModel::class.java.getDeclaredConstructor( String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
				String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
				String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
				Integer.TYPE,
				Integer.TYPE,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				// Caches the lookup, so later fallback calls skip the reflection.
				this.constructorRef = it
			}
            // The masks are passed through unchanged: a set bit marks an argument whose passed
            // value is to be replaced by the default, and the trailing null fills the
            // DefaultConstructorMarker slot.
            return constructor.newInstance( intro,
                name,
                sex,
                birthday,
				phone,
                location,
                timeZone,
				address,
                height,
                weight,
				legLength,
				footLength,
				isAutoPB,
				pb1mile,
				pb3km,
				pb5km,
				pb10km,
				pbHalf,
				pbMarathon,
				isAutoPace,
                pace1,
                pace2,
                pace3,
                pace4,
                pace5,
                pace6,
                maxHR,
                restHR,
                hrr1,
                hrr2,
                hrr3,
                hrr4,
                hrr5,
                mask0,
                mask1,
				null,)
        }
    }

    /**
     * Writes all 33 keys in options order. A null property goes through the nullable adapter, so
     * whether its key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileModel?) {
        if (value_ == null) {
            // This adapter never writes a bare null itself; callers needing that wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_info")
        this.nullableStringAdapter.toJson(writer, value_.intro)
        writer.name("full_name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sex")
        this.nullableStringAdapter.toJson(writer, value_.sex)
        writer.name("birthday")
        this.nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("cellphone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("nationality")
        this.nullableIntAdapter.toJson(writer, value_.location)
        writer.name("vdot")
        this.nullableIntAdapter.toJson(writer, value_.timeZone)
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("height")
        this.nullableDoubleAdapter.toJson(writer, value_.height)
        writer.name("weight")
        this.nullableDoubleAdapter.toJson(writer, value_.weight)
        writer.name("leg_length")
        this.nullableDoubleAdapter.toJson(writer, value_.legLength)
        writer.name("foot_length")
        this.nullableDoubleAdapter.toJson(writer, value_.footLength)
        writer.name("is_auto_pb")
        this.nullableIntAdapter.toJson(writer, value_.isAutoPB)
        writer.name("pb_n_1mile")
        this.nullableStringAdapter.toJson(writer, value_.pb1mile)
        writer.name("pb_n_3km")
        this.nullableStringAdapter.toJson(writer, value_.pb3km)
        writer.name("pb_n_5km")
        this.nullableStringAdapter.toJson(writer, value_.pb5km)
        writer.name("pb_n_10km")
        this.nullableStringAdapter.toJson(writer, value_.pb10km)
        writer.name("pb_half")
        this.nullableStringAdapter.toJson(writer, value_.pbHalf)
        writer.name("pb_marathon")
        this.nullableStringAdapter.toJson(writer, value_.pbMarathon)
        writer.name("is_auto_speed")
        this.nullableIntAdapter.toJson(writer, value_.isAutoPace)
        writer.name("e_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace1)
        writer.name("m_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace2)
        writer.name("t_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace3)
        writer.name("a_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace4)
        writer.name("i_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace5)
        writer.name("r_speed")
        this.nullableDoubleAdapter.toJson(writer, value_.pace6)
        writer.name("run_max_hr")
        this.nullableIntAdapter.toJson(writer, value_.maxHR)
        writer.name("run_rest_hr")
        this.nullableIntAdapter.toJson(writer, value_.restHR)
        writer.name("e_min_ratio")
        this.nullableDoubleAdapter.toJson(writer, value_.hrr1)
        writer.name("m_min_ratio")
        this.nullableDoubleAdapter.toJson(writer, value_.hrr2)
        writer.name("t_min_ratio")
        this.nullableDoubleAdapter.toJson(writer, value_.hrr3)
        writer.name("a_min_ratio")
        this.nullableDoubleAdapter.toJson(writer, value_.hrr4)
        writer.name("i_min_ratio")
        this.nullableDoubleAdapter.toJson(writer, value_.hrr5)
        writer.endObject()
    }
}
