/*
 * Pairs a nullable string key with a nullable list of ZoneModel, mapped from the JSON keys key and
 * values, and flattens both into a Parcel. The list is written as a presence flag, then its size,
 * then each element's own flag-and-double fields, so createFromParcel must read that same layout
 * and hand each element to ZoneModel.CREATOR.
 */
package cn.peltetro.rq.api.model.record

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZonesModel(
    @Json(name = "key")
    val key: String?,
    @Json(name = "values")
    val values: List<ZoneModel>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // An empty list writes 1 and then 0 and reads back as an empty list, unlike null, which
        // writes only 0.
        if (values == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(values.size)
            for (model in values) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZonesModel> {
        override fun createFromParcel(parcel: Parcel): ZonesModel {
            val key = parcel.readString()
            val values: ArrayList<ZoneModel>?
            if (parcel.readInt() == 0) {
                values = null
            } else {
                val size = parcel.readInt()
                values = ArrayList(size)
                repeat(size) {
                    values.add(ZoneModel.CREATOR.createFromParcel(parcel))
                }
            }
            return ZonesModel(key, values)
        }

        override fun newArray(size: Int): Array<ZonesModel?> {
            return arrayOfNulls(size)
        }
    }
}
