/*
 * Holds a zone's key, label, lower, upper and value, readable from JSON through Moshi and passable
 * between Android components as a Parcelable. Each nullable Int travels in a parcel as a flag int
 * (0 for null, 1 for present) followed by the value only when present. createFromParcel must read
 * the fields in the same order writeToParcel writes them.
 */
package cn.peltetro.rq.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrZoneModel(
    val key: String?,
    val label: String?,
    val lower: Int?,
    val upper: Int?,
    val value: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HrZoneModel> {
        override fun createFromParcel(parcel: Parcel): HrZoneModel {
            return HrZoneModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<HrZoneModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        // Example: lower = null, upper = 120 writes 0, then 1, 120; the reader sees 0, yields null
        // and reads no value for lower.
        if (lower == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lower!!)
        }

        if (upper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upper!!)
        }

        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        }
    }
}
