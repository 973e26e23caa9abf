/*
 * Holds one ranking entry, with nullable VIP flag, name, photo URL, rank and value, that Moshi
 * reads from snake_case JSON keys and that can also travel in an Android Parcel. The parcel writer
 * and the creator must handle the fields in exactly the same order and with the same null flags.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys differ from property names, for example ref_value maps to value.
 */
@JsonClass(generateAdapter = true)
data class RankingLog (
    /* 用户是否为订阅会员 */
    @Json(name = "is_vip") var isVIP: Boolean? = null,

    @Json(name = "name") var name: String? = null,

    /* 用户头像 */
    @Json(name = "photo_url") var photoUrl: String? = null,

    /* 用户的排名 */
    @Json(name = "rank") var rank: Int? = null,

    @Json(name = "ref_value") var value: Double? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable primitive is preceded by an int flag, 0 for null and 1 for present. For
     * example, rank 5 writes 1 then 5, and a null rank writes only 0. The VIP flag itself is
     * stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        isVIP.let {
            writeInt(if (it == null) 0 else 1)
            isVIP?.let { it1 -> writeInt(if (it1) 1 else 0) }
        }
        writeString(name)
        writeString(photoUrl)
        rank.let {
            writeInt(if (it == null) 0 else 1)
            rank?.let { it1 -> writeInt(it1) }
        }
        value.let {
            writeInt(if (it == null) 0 else 1)
            value?.let { it1 -> writeDouble(it1) }
        }
    }
    companion object CREATOR : Parcelable.Creator<RankingLog> {
        /**
         * Arguments are evaluated left to right, so the reads consume the parcel in the order
         * writeToParcel produced it.
         */
        override fun createFromParcel(source: Parcel): RankingLog = source.run {
            RankingLog(
                if(readInt() == 0) null else readInt() != 0,
                readString(),
                readString(),
                if(readInt() == 0) null else readInt(),
                if(readInt() == 0) null else readDouble(),
            )
        }

        override fun newArray(size: Int): Array<RankingLog?> = arrayOfNulls(size)
    }
}
