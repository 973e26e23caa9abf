/*
 * Holds one workout entry decoded from JSON and lets it travel through an Android Parcel. The
 * @Json names map the snake-case keys onto the properties, and the constructor defaults apply when
 * keys are absent. writeToParcel and CREATOR.createFromParcel form a pair that must keep the same
 * field order and the same presence flags, since a Parcel carries no field names.
 */
package cn.peltetro.rq.api.model.training.workout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodayWorkoutModel(
    @Json(name = "is_video") var hasVideo: Boolean = false,
    @Json(name = "is_desc") var hasDetail: Boolean = false,
    @Json(name = "distance") var distance: Int? = null,
    @Json(name = "from") var from: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "point") var point: Double? = null,
    @Json(name = "sec") var seconds: Int? = null,
    @Json(name = "sport_id") var sportId: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Booleans go out as 1 or 0. Each nullable number is written as a presence int (1 or 0)
     * followed by its value only when present; for example, distance = 5 writes 1 then 5, while
     * distance = null writes a single 0. Strings rely on writeString, which handles null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasVideo) 1 else 0)
        out.writeInt(if (hasDetail) 1 else 0)
        distance?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(from)
        id?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(name)
        point?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        seconds?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        sportId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayWorkoutModel> = object : Parcelable.Creator<TodayWorkoutModel> {
            // Reads back in exactly the order writeToParcel wrote. A presence flag of 0 gives null
            // and consumes no value. Reordering either side shifts every later read onto the wrong
            // bytes.
            override fun createFromParcel(parcel: Parcel): TodayWorkoutModel {
                val hasVideo = parcel.readInt() != 0
                val hasDetail = parcel.readInt() != 0
                val distance = if (parcel.readInt() != 0) parcel.readInt() else null
                val from = parcel.readString()
                val id = if (parcel.readInt() != 0) parcel.readInt() else null
                val name = parcel.readString()
                val point = if (parcel.readInt() != 0) parcel.readDouble() else null
                val sec = if (parcel.readInt() != 0) parcel.readInt() else null
                val sportId = if (parcel.readInt() != 0) parcel.readInt() else null
                return TodayWorkoutModel(hasVideo, hasDetail, distance, from, id, name, point, sec, sportId)
            }

            // Slots start as null and are filled by the Parcel framework.
            override fun newArray(size: Int): Array<TodayWorkoutModel?> = arrayOfNulls(size)
        }
    }
}
