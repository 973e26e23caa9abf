/*
 * Holds a ranking's id, VIP flag and name, read from JSON by Moshi and stored in a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankList(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "isVip")
    var isVIP: Boolean? = null,
    @Json(name = "name")
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, then the value. For example, id = 3 becomes the ints 1, 3, while null
        // becomes just 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        if (isVIP == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVIP!!) 1 else 0)
        }
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankList> = object : Parcelable.Creator<RankList> {
            override fun createFromParcel(parcel: Parcel): RankList {
                // The value int is read only when the flag is non-zero, so the parcel position
                // stays in step with writeToParcel.
                val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val isVIP: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val name = parcel.readString()
                return RankList(id, isVIP, name)
            }

            override fun newArray(size: Int) = arrayOfNulls<RankList>(size)
        }

    }
}
