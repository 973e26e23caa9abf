/*
 * Holds one topic entry parsed from JSON by Moshi, with snake_case keys mapped to the Kotlin
 * property names, and lets it be passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order with the same
 * encodings. A field added to only one of them, or placed at a different position, makes every
 * later read take the wrong bytes.
 */
package cn.peltetro.rq.api.model.discover.group

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the JSON adapter can leave keys that are missing from the
 * input at these defaults through Kotlin's default-argument constructor.
 */
@JsonClass(generateAdapter = true)
data class TopicModel(
        var id: Int? = null,
        var title: String? = null,
        @Json(name = "cat_name")
        var category: String? = null,
        @Json(name = "post_at")
        var time: String? = null,
        @Json(name = "name")
        var author: String? = null,
        @Json(name = "comment_cnt")
        var replyCount: Int? = null,
        @Json(name = "avatar_frame_id")
        var frameId: Int? = null,
        @Json(name = "img_url")
        var imgUrl: String? = null,
        @Json(name = "sub_title")
        var subTitle: String? = null,
        @Json(name = "tags")
        var tags: List<String>? = null,
        var isTop: Boolean = false

) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(category)
        parcel.writeString(time)
        parcel.writeString(author)
        val replyCount = this.replyCount
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCount)
        }
        val frameId = this.frameId
        if (frameId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frameId)
        }
        parcel.writeString(imgUrl)
        parcel.writeString(subTitle)
        parcel.writeStringList(tags)
        // Written as 1 or 0 and read back as "not zero", so any nonzero value restores true.
        parcel.writeInt(if(isTop) 1 else 0)
    }

    class Creator : Parcelable.Creator<TopicModel> {
        /**
         * Arguments are read in write order. For id = 5 the parcel holds 1 then 5: the flag read
         * gives 1, so the second readInt returns 5. For null only a 0 was written, so no second
         * value is read.
         */
        override fun createFromParcel(parcel: Parcel): TopicModel {
            return TopicModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt()!=0
            )
        }

        /**
         * The array starts with every slot null; Parcel fills it when it unpacks typed arrays.
         */
        override fun newArray(size: Int): Array<TopicModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicModel> = Creator()
    }

}
