/*
 * Holds ranking status that Moshi fills from JSON and that can be sent between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step. Each nullable
 * field goes out as a presence int (0 for null, 1 otherwise) followed by its value, and is read
 * back in the same order. Adding or reordering a field means changing both sides.
 */
package cn.peltetro.rq.api.model.discover.rank

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRankData(
    @Json(name = "genderId")
    var genderId: Int? = null,
    @Json(name = "isRanking")
    var isRank:Boolean? = null,
    @Json(name = "isVip")
    var isVIP:Boolean? = null,
    @Json(name = "noRankingStr")
    var noRankString:String? = null,
    @Json(name = "rankingLog")
    var rankingLog:RankingLog? = null
):Parcelable{
    companion object CREATOR : Parcelable.Creator<MyRankData> {
        override fun createFromParcel(parcel: Parcel): MyRankData {
            // Kotlin evaluates these arguments left to right, so each presence flag is read just
            // before its value, and a flag of 0 reads no value.
            return MyRankData(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() != 0) RankingLog.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MyRankData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(genderId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(genderId!!)
        }
        if(isRank == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Booleans are written as ints, 1 for true and 0 for false, which the != 0 test turns
            // back into a Boolean when reading.
            dest.writeInt(if(isRank == true) 1 else 0)
        }
        if(isVIP == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isVIP == true) 1 else 0)
        }

        // Parcel strings carry their own null marking, so no presence flag comes before
        // noRankString.
        dest.writeString(noRankString)
        if(rankingLog == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            rankingLog?.writeToParcel(dest, flags)
        }
    }


}
