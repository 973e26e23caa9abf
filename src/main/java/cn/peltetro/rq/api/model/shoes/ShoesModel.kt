/*
 * Describes one shoe record that Moshi maps from JSON and that is Parcelable, so it can travel in
 * Android parcels. writeToParcel writes the fields in declaration order and Creator reads them
 * back in the same order, so both sides must be kept in step. Each nullable number is preceded by
 * an int flag: 0 means null, and 1 means the value follows. Strings rely on the parcel's own null
 * handling.
 */
package cn.peltetro.rq.api.model.shoes

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoesModel(
    @Json(name="gmt_create") val createDate: String?,
    @Json(name="avg_speed") val avgSpeed: Double?,
    @Json(name="days") val days: Int?,
    @Json(name="goal_distance") val targetDistance: Int?,
    @Json(name="id") val id: Int?,
    @Json(name="img_url") val imgUrl: String?,
    @Json(name="name") val name: String?,
    @Json(name="brand") val brand: String?,
    @Json(name="model") val model: String?,
    @Json(name="color") val color: String?,
    @Json(name="total_distance") val totalDistance: Int?,
    @Json(name="total_sec") val totalSeconds: Int?,
    @Json(name="type") val type: Int?,
    @Json(name="total_count") val count: Int?
): Parcelable {
    /**
     * Only primitives and strings are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createDate)

        // For example, an avgSpeed of 5.5 writes 1 and then 5.5, while null writes only 0, so the
        // reader must check the flag before reading a value.
        if (avgSpeed == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(avgSpeed)
        }

        if (days == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(days)
        }

        if (targetDistance == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(targetDistance)
        }

        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        dest.writeString(imgUrl)
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(model)
        dest.writeString(color)

        if (totalDistance == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(totalDistance)
        }

        if (totalSeconds == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(totalSeconds)
        }

        if (type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(type)
        }

        if (count == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    class Creator : Parcelable.Creator<ShoesModel> {
        override fun createFromParcel(parcel: Parcel): ShoesModel {
            // Kotlin evaluates arguments left to right, so these reads follow the constructor's
            // parameter order, and that order must match the write order above.
            return ShoesModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an array of the given size in which every slot is null.
         */
        override fun newArray(size: Int): Array<ShoesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShoesModel> = Creator()
    }
}
