/*
 * Holds a nullable lower bound and value, read from the JSON keys lower and value, and both
 * default to null so either may be left out. As a Parcelable it writes each value as an int
 * presence flag and then a double, which createFromParcel reads back in the same order.
 */
package cn.peltetro.rq.api.model.record

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneModel(
    @Json(name = "lower")
    var lower: Double? = null,
    @Json(name = "value")
    var value: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local because a mutable property cannot be smart-cast to
        // non-null after the check.
        val lower = this.lower
        if (lower == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(lower)
        }
        val value = this.value
        if (value == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZoneModel> {
        override fun createFromParcel(parcel: Parcel): ZoneModel {
            // Each value is preceded by a presence flag (0 = null)
            return ZoneModel(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<ZoneModel?> {
            return arrayOfNulls(size)
        }
    }
}
