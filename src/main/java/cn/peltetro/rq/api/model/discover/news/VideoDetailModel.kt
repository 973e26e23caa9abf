/*
 * Defines a video detail record in which every property is nullable and defaults to null; @Json
 * maps each property to a JSON key. The class also implements Parcelable by hand. writeToParcel
 * and Creator.createFromParcel must stay in step, with the same field order and the same encoding.
 * Each Int and the nested author carry a 1/0 presence flag, while strings are written bare.
 */
package cn.peltetro.rq.api.model.discover.news

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoDetailModel(
        @Json(name = "id")
        var id: Int? = null,

        @Json(name = "author_user_id")
        var authorId: Int? = null,

        @Json(name = "author")
        var author: AuthorModel? = null,

        @Json(name = "authority")
        var authority: Int? = null,

        @Json(name = "description")
        var description: String? = null,

        @Json(name = "gmt_post")
        var gmtPost: String? = null,

        @Json(name = "img_url")
        var imgUrl: String? = null,

        @Json(name = "ref_data")
        var refData: String? = null,

        @Json(name = "ref_type")
        var refType: Int? = null,

        @Json(name = "sub_title")
        var subTitle: String? = null,

        @Json(name = "title")
        var title: String? = null

): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        id?.run{
            out.writeInt(1)
            out.writeInt(id!!)
        } ?: out.writeInt(0)
        authorId?.run{
            out.writeInt(1)
            out.writeInt(authorId!!)
        } ?: out.writeInt(0)
        // The author is written inline through its own writeToParcel with no class name, so
        // reading it requires knowing its type, AuthorModel, up front.
        author?.run{
            out.writeInt(1)
            author!!.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        authority?.run{
            out.writeInt(1)
            out.writeInt(authority!!)
        } ?: out.writeInt(0)
        // Strings carry no presence flag because Parcel.writeString and readString already
        // round-trip null.
        out.writeString(description)
        out.writeString(gmtPost)
        out.writeString(imgUrl)
        out.writeString(refData)
        refType?.run{
            out.writeInt(1)
            out.writeInt(refType!!)
        } ?: out.writeInt(0)
        out.writeString(subTitle)
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<VideoDetailModel> {
        override fun newArray(size: Int): Array<VideoDetailModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Arguments are positional and follow the write order exactly. For example, with id=5 and
         * authorId=null, the parcel holds 1,5,0, and the reader takes the flag 1, then 5, then the
         * flag 0. A read added or dropped here shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): VideoDetailModel {
            return VideoDetailModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<AuthorModel>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailModel> = Creator()
    }
}
