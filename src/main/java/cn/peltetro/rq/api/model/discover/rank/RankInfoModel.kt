/*
 * Holds the description of one ranking, read from JSON by Moshi and carried between Android
 * components in a Parcel. A Parcel holds no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankInfoModel(
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "isVip")
    var isVIP: Boolean? = null,
    @Json(name = "joinRequirements")
    var joinRequirements: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "valueName")
    var valueName: String? = null
):Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        // A nullable Int goes out as a presence flag, then the value. For example, id = 7 becomes
        // the ints 1, 7, and a null id becomes the single int 0.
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
            // After the flag, true is written as 1 and false as 0, so true becomes 1, 1.
            out.writeInt(if (isVIP!!) 1 else 0)
        }
        out.writeString(joinRequirements)
        out.writeString(name)
        out.writeString(valueName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankInfoModel> = object : Parcelable.Creator<RankInfoModel> {
            override fun createFromParcel(parcel: Parcel): RankInfoModel {
                val description = parcel.readString()
                val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                // A second int is read only when the flag is non-zero, matching writeToParcel so
                // the strings after it line up.
                val isVIP: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val joinRequirements = parcel.readString()
                val name = parcel.readString()
                val valueName = parcel.readString()
                return RankInfoModel(description, id, isVIP, joinRequirements, name, valueName)
            }

            override fun newArray(size: Int) = arrayOfNulls<RankInfoModel>(size)
        }
    }
}
