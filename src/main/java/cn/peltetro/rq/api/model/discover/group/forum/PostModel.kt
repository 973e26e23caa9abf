/*
 * Holds one forum post decoded from JSON by the generated Moshi adapter, and lets it pass between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel share one format.
 * Fields go in constructor order, and each nullable Int is preceded by a 0/1 presence flag while
 * Strings are written directly. The comment list is written as a flag, then its size, then a flag
 * plus payload for each element. A change to the field list must be made in both methods in the
 * same order, or every later field is misread.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostModel(
    @Json(name = "group_id") var groupId: Int?=null,
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "name") val author: String?,
    @Json(name = "attached_img_url") val attachedImgUrl: String?, // 内附图片url
    @Json(name = "avatar_frame_id") val frameId: Int?,
    @Json(name = "cat_name") val category: String?,
    @Json(name = "cid") val categoryId: Int?,
    @Json(name = "comment_cnt") val commentCnt: Int?,
    @Json(name = "comments") val comments: List<CommentModel?>?,
    @Json(name = "content") val content: String?,
    @Json(name = "img_url") val imgUrl: String?,
    @Json(name = "post_at") val time: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag, 0 for null, followed by the value only
        // when present; the reader checks the flag first to decide whether an Int follows.
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId!!)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(attachedImgUrl)
        if (frameId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frameId!!)
        }
        parcel.writeString(category)
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        }
        if (commentCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentCnt!!)
        }
        // For comments = [c, null] this writes 1, 2, 1, c's own fields, 0; nested comments depend
        // on CommentModel's writeToParcel matching what its CREATOR reads.
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (i in comments.indices) {
                if (comments[i] == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    comments[i]!!.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(content)
        parcel.writeString(imgUrl)
        parcel.writeString(time)
    }
    class Creator : Parcelable.Creator<PostModel> {
        /**
         * Each read takes the presence flag before deciding whether a value follows, so these
         * checks must stay paired one-for-one with the writer's flags.
         */
        override fun createFromParcel(parcel: Parcel): PostModel {
            val groupId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val title = parcel.readString()
            val author = parcel.readString()
            val attachedImgUrl = parcel.readString()
            val frameId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val category = parcel.readString()
            val categoryId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val commentCnt = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val comments = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity comes from the written size, and elements keep their positions, with
                // null slots restored as null.
                val tempArray =
                    ArrayList<CommentModel?>(size)
                for (i in 0 until size) {
                    if (parcel.readInt() == 0) {
                        tempArray.add(null)
                    } else {
                        // parcelableCreator looks up CommentModel's CREATOR at runtime, so that
                        // class must expose one.
                        tempArray.add(parcelableCreator<CommentModel>().createFromParcel(parcel))
                    }
                }
                tempArray
            }
            val content = parcel.readString()
            val imgUrl = parcel.readString()
            val time = parcel.readString()
            return PostModel(
                groupId,
                id,
                title,
                author,
                attachedImgUrl,
                frameId,
                category,
                categoryId,
                commentCnt,
                comments,
                content,
                imgUrl,
                time
            )
        }

        /**
         * Returns an all-null array of the requested size for Android to fill when it unparcels
         * arrays of posts.
         */
        override fun newArray(size: Int): Array<PostModel?> {
            return Array(size) { null }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostModel> = Creator()
    }
}
