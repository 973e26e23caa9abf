/*
 * Holds one training record as a Moshi-mapped data class that can also be sent through an Android
 * Parcel. JSON decoding uses the generated adapter and the @Json key names. Parcel transport uses
 * the hand-written writeToParcel and CREATOR.createFromParcel, which must visit every field in the
 * same order. Nullable numbers and booleans are written as a presence int (0 for null, 1 for
 * present) followed by the value. Nullable lists add a size and then each element, while strings
 * and nested parcelables are written directly. Adding, removing or reordering a field means
 * changing the constructor, the writer, the reader and the final constructor call together.
 */
package cn.peltetro.rq.api.model.record

import android.os.Parcel
import android.os.Parcelable
import cn.peltetro.rq.api.model.HrZoneModel
import cn.peltetro.rq.api.model.LastComment
import cn.peltetro.rq.api.model.PowerModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first five parameters have defaults, so they may be missing from the JSON. The generated
 * adapter rejects a payload that lacks a non-null parameter with no default, such as id, user_id,
 * training_at, distance or total_time.
 */
@JsonClass(generateAdapter = true)
data class RecordV2Model(
    @Json(name = "isFat")var hasFat: Boolean? = null,
    var noFatReason: String? = null,
    @Json(name = "ts_training_at") var timestamp: Double? = null,
    @Json(name = "tz_offset_m") var minutesFromGMT: Int? = null,
    @Json(name = "avatar_frame_id") var frameId: Int? = null,
    val id: Int,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "full_name") var userName: String?,
    @Json(name = "photo_url") var photoUrl: String?,
    @Json(name = "uploaded_photo_url") val recordPhotoUrl: String?,
    val name: String?,
    val type: Int?,
    @Json(name = "source_id") val sourceId: Int?,
    val privacy: Int?,
    val calorie: Int?,
    @Json(name = "training_at") val trainingAt: String,
    @Json(name = "runlevel") val runLevel: Double?,
    @Json(name = "realtime_runlevel") val realtimeRunlevel: Double?,
    @Json(name = "sport_id") val sportId: Int?,
    val distance: Double,
    @Json(name = "avg_speed") val avgSpeed: Double?,
    @Json(name = "total_point") val totalPoint: Double?,
    @Json(name = "total_time") val totalTime: Int,
    @Json(name = "avg_hr") val avgHr: Double?,
    @Json(name = "avg_cadence") val cadence: Double?,
    @Json(name = "elev_gain") val ascent: Int?,
    @Json(name = "elev_loss") val descent: Int?,
    val feedback: Int?,
    @Json(name = "no_rl_reason") val noRunLevelReason: Int?,
    @Json(name = "sLaps") val simpleLaps: List<LapV2Model>?,
    @Json(name = "laps") var laps: List<LapV2Model>?,
    @Json(name = "hr_zone") val hrZones: List<HrZoneModel>?,
    @Json(name = "zone") val zones: List<ZonesModel>?,
    val description: String?,
    val comments: List<LastComment>?,
    @Json(name = "shoes") val shoes: ShoesModel?,
    @Json(name = "isVip") var isVIP: Boolean?,
    var power: PowerModel?,
    val isCoach: Boolean?,
    @Json(name = "weather") val weather: WeatherModel?,
    var lapTotal: LapTotalModel?
) : Parcelable {
    // Writes fields in the exact order createFromParcel reads them. Any mismatch in order or width
    // shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag pattern: null writes only 0. For example, hasFat = false writes 1 then 0,
        // and hasFat = true writes 1 then 1.
        if (hasFat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasFat == true) 1 else 0)
        }
        // writeString encodes null itself, so nullable strings need no presence flag.
        out.writeString(noFatReason)
        if (timestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // timestamp is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !!. The val fields further down, such as type, smart-cast and need no !!.
            out.writeDouble(timestamp!!)
        }
        if (minutesFromGMT == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minutesFromGMT!!)
        }
        if (frameId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(frameId!!)
        }
        // id and userId are non-null Ints, so they are written bare, with no flag.
        out.writeInt(id)
        out.writeInt(userId)
        out.writeString(userName)
        out.writeString(photoUrl)
        out.writeString(recordPhotoUrl)
        out.writeString(name)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }

        if (sourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sourceId)
        }

        if (privacy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(privacy)
        }

        if (calorie == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(calorie)
        }
        // trainingAt is non-null, and the reader relies on this by applying !! to the string it
        // reads back.
        out.writeString(trainingAt)
        if (runLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(runLevel)
        }

        if (realtimeRunlevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(realtimeRunlevel)
        }

        if (sportId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sportId)
        }
        // distance and totalTime are non-null and written without flags. Their read side must
        // likewise read them without a flag.
        out.writeDouble(distance)
        if (avgSpeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(avgSpeed)
        }

        if (totalPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalPoint)
        }

        out.writeInt(totalTime)

        if (avgHr == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(avgHr)
        }

        if (cadence == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(cadence)
        }

        if (ascent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ascent)
        }

        if (descent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(descent)
        }

        if (feedback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feedback)
        }

        if (noRunLevelReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(noRunLevelReason)
        }

        // List layout is flag, size, then elements. Two laps write 1, 2, lap, lap, while an empty
        // list writes 1, 0 and so stays distinct from null, which writes 0.
        if (simpleLaps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(simpleLaps.size)
            simpleLaps.forEach {
                out.writeParcelable(it, flags)
            }
        }

        if (laps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // laps is a var, so !! is needed for the same smart-cast reason as timestamp.
            out.writeInt(laps!!.size)
            laps!!.forEach {
                out.writeParcelable(it, flags)
            }
        }

        if (hrZones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hrZones.size)
            hrZones.forEach {
                out.writeParcelable(it, flags)
            }
        }

        if (zones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(zones.size)
            zones.forEach {
                out.writeParcelable(it, flags)
            }
        }

        out.writeString(description)

        if (comments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(comments.size)
            comments.forEach {
                out.writeParcelable(it, flags)
            }
        }

        // writeParcelable records null itself and readParcelable returns null for it, so shoes,
        // power, weather and lapTotal need no presence flag.
        out.writeParcelable(shoes, flags)

        if (isVIP == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans travel as 1 or 0 after the presence flag, and the reader turns any nonzero
            // value into true.
            out.writeInt(if (isVIP == true) 1 else 0)
        }
        out.writeParcelable(power, flags)
        if (isCoach == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCoach == true) 1 else 0)
        }

        // weather and lapTotal are the last two values in the stream. New fields appended here
        // must be appended at the end of createFromParcel too.
        out.writeParcelable(weather,flags)
        out.writeParcelable(lapTotal, flags)
    }

    // Returning 0 means no flag such as CONTENTS_FILE_DESCRIPTOR is reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    // A companion object named CREATOR is exposed as the static CREATOR field, which Android looks
    // up to rebuild Parcelable instances.
    companion object CREATOR : Parcelable.Creator<RecordV2Model> {
        /**
         * The unchecked casts in the final constructor call turn the ArrayList<X?> built here into
         * the List<X> the constructor expects.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RecordV2Model {
            // Each block reads the presence flag first and reads the value only when the flag is
            // nonzero, mirroring writeToParcel step by step.
            val hasFat: Boolean?
            if (parcel.readInt() == 0) {
                hasFat = null
            } else {
                hasFat = parcel.readInt() != 0
            }
            val noFatReason = parcel.readString()
            val timestamp: Double?
            if (parcel.readInt() == 0) {
                timestamp = null
            } else {
                timestamp = parcel.readDouble()
            }
            val minutesFromGMT: Int?
            if (parcel.readInt() == 0) {
                minutesFromGMT = null
            } else {
                minutesFromGMT = parcel.readInt()
            }
            val frameId: Int?
            if (parcel.readInt() == 0) {
                frameId = null
            } else {
                frameId = parcel.readInt()
            }
            // id and userId were written without flags, so they are read as bare ints here.
            val id = parcel.readInt()
            val userId = parcel.readInt()
            val userName = parcel.readString()
            val photoUrl = parcel.readString()
            val recordPhotoUrl = parcel.readString()
            val name = parcel.readString()
            val type: Int?

            if (parcel.readInt() == 0) {
                type = null
            } else {
                type = parcel.readInt()
            }

            val sourceId: Int?
            if (parcel.readInt() == 0) {
                sourceId = null
            } else {
                sourceId = parcel.readInt()
            }

            val privacy: Int?
            if (parcel.readInt() == 0) {
                privacy = null
            } else {
                privacy = parcel.readInt()
            }

            val calorie: Int?
            if (parcel.readInt() == 0) {
                calorie = null
            } else {
                calorie = parcel.readInt()
            }
            // This !! throws if the parcel holds a null string at this position; writeToParcel
            // always writes the non-null trainingAt here.
            val trainingAt: String = parcel.readString()!!
            val runLevel: Double?
            if (parcel.readInt() == 0) {
                runLevel = null
            } else {
                runLevel = parcel.readDouble()
            }
            val realtimeRunlevel: Double?
            if (parcel.readInt() == 0) {
                realtimeRunlevel = null
            } else {
                realtimeRunlevel = parcel.readDouble()
            }

            val sportId: Int?
            if (parcel.readInt() == 0) {
                sportId = null
            } else {
                sportId = parcel.readInt()
            }
            // distance is read bare, matching the bare writeDouble, and totalTime below follows
            // the same rule.
            val distance = parcel.readDouble()
            val avgSpeed: Double?
            if (parcel.readInt() == 0) {
                avgSpeed = null
            } else {
                avgSpeed = parcel.readDouble()
            }

            val totalPoint: Double?
            if (parcel.readInt() == 0) {
                totalPoint = null
            } else {
                totalPoint = parcel.readDouble()
            }

            val totalTime: Int = parcel.readInt()

            val avgHr: Double?
            if (parcel.readInt() == 0) {
                avgHr = null
            } else {
                avgHr = parcel.readDouble()
            }

            val cadence: Double?
            if (parcel.readInt() == 0) {
                cadence = null
            } else {
                cadence = parcel.readDouble()
            }

            val ascent: Int?
            if (parcel.readInt() == 0) {
                ascent = null
            } else {
                ascent = parcel.readInt()
            }

            val descent: Int?
            if (parcel.readInt() == 0) {
                descent = null
            } else {
                descent = parcel.readInt()
            }
            val feedback: Int?
            if (parcel.readInt() == 0) {
                feedback = null
            } else {
                feedback = parcel.readInt()
            }

            val noRunLevelReason: Int?
            if (parcel.readInt() == 0) {
                noRunLevelReason = null
            } else {
                noRunLevelReason = parcel.readInt()
            }
            // Element types are nullable because readParcelable returns a nullable value, and the
            // cast at construction drops that nullability.
            val simpleLaps: ArrayList<LapV2Model?>?
            if (parcel.readInt() == 0) {
                simpleLaps = null
            } else {
                val num = parcel.readInt()
                // The list is pre-sized with the count written before the elements. A count of 0
                // gives an empty list rather than null.
                simpleLaps = ArrayList(num)
                for (index in 0 until num) {
                    // RecordV2Model's class loader is passed so the element classes written with
                    // writeParcelable can be loaded when read back.
                    simpleLaps.add(parcel.readParcelable(RecordV2Model::class.java.classLoader))
                }
            }
            var laps: ArrayList<LapV2Model?>?
            if (parcel.readInt() == 0) {
                laps = null
            } else {
                val num = parcel.readInt()
                laps = ArrayList(num)
                for (index in 0 until num) {
                    laps.add(parcel.readParcelable(RecordV2Model::class.java.classLoader))
                }
            }
            val hrZones: ArrayList<HrZoneModel?>?
            if (parcel.readInt() == 0) {
                hrZones = null
            } else {
                val num = parcel.readInt()
                hrZones = ArrayList(num)
                for (index in 0 until num) {
                    hrZones.add(parcel.readParcelable(RecordV2Model::class.java.classLoader))
                }
            }
            val zones: ArrayList<ZonesModel?>?
            if (parcel.readInt() == 0) {
                zones = null
            } else {
                val num = parcel.readInt()
                zones = ArrayList(num)
                for (index in 0 until num) {
                    zones.add(parcel.readParcelable(RecordV2Model::class.java.classLoader))
                }
            }
            val description = parcel.readString()
            val comments: ArrayList<LastComment?>?
            if (parcel.readInt() == 0) {
                comments = null
            } else {
                val num = parcel.readInt()
                comments = ArrayList(num)
                for (index in 0 until num) {
                    comments.add(parcel.readParcelable(RecordV2Model::class.java.classLoader))
                }
            }
            // Read directly, because writeParcelable stored null or the object itself with no
            // separate flag.
            val shoes = parcel.readParcelable<ShoesModel>(RecordV2Model::class.java.classLoader)

            val isVIP: Boolean?
            if (parcel.readInt() == 0) {
                isVIP = null
            } else {
                // Any nonzero value after the presence flag becomes true, matching the 1 or 0
                // written for isVIP.
                isVIP = parcel.readInt() != 0
            }
            val power: PowerModel? = parcel.readParcelable(RecordV2Model::class.java.classLoader)
            val isCoach: Boolean?
            if (parcel.readInt() == 0) {
                isCoach = null
            } else {
                isCoach = parcel.readInt() != 0
            }
            // weather and then lapTotal are the last reads, in the same order they were written.
            val weather: WeatherModel? = parcel.readParcelable(RecordV2Model::class.java.classLoader)
            val lapTotalModel: LapTotalModel? = parcel.readParcelable(RecordV2Model::class.java.classLoader)
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order exactly. lapTotalModel fills the lapTotal parameter.
            return RecordV2Model(hasFat, noFatReason, timestamp, minutesFromGMT, frameId, id, userId, userName, photoUrl, recordPhotoUrl, name, type, sourceId, privacy, calorie, trainingAt, runLevel, realtimeRunlevel, sportId, distance, avgSpeed, totalPoint, totalTime, avgHr, cadence, ascent, descent, feedback, noRunLevelReason, simpleLaps as List<LapV2Model>?, laps as List<LapV2Model>?, hrZones as List<HrZoneModel>?, zones as List<ZonesModel>?, description, comments as List<LastComment>?, shoes, isVIP, power, isCoach, weather, lapTotalModel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for arrays of this type.
         */
        override fun newArray(size: Int): Array<RecordV2Model?> {
            return arrayOfNulls(size)
        }
    }
}
