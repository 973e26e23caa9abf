/*
 * Holds a forum post's fields and flattens them into an Android Parcel and back, so a post can be
 * passed in a Bundle or Intent. writeToParcel and PostEntityCreator.createFromParcel must handle
 * the fields in the same order and with the same null flags, because a Parcel carries no field
 * names. equals, hashCode and toString all cover the same eight properties, and categories are
 * compared as whole lists. The CREATOR field exposes the creator under the static name the Android
 * framework looks up.
 */
package cn.peltetro.rq.database.entity.forum

import android.os.Parcel
import android.os.Parcelable
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel

class PostEntity(
    var id: Int? = null,
    var groupId: Int? = null,
    var groupName: String? = null,
    var title: String? = null,
    var content: String? = null,
    var category: String? = null,
    var categoryId: Int? = null,

    var categories: MutableList<CategoryModel>? = null

) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        if (groupId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupId!!)
        }
        // writeString records null by itself, so the string fields need no presence flag of their
        // own.
        out.writeString(groupName)
        out.writeString(title)
        out.writeString(content)
        out.writeString(category)
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId!!)
        }
        // An empty list writes 1 then size 0 and is read back as an empty list, so it stays
        // distinct from null. A list of two writes 1, then 2, then the two category records one
        // after another.
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories!!.size)
            categories!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostEntity) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (category != other.category) return false
        if (categoryId != other.categoryId) return false
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with the multiplier 31 and counts each null as
        // 0, so objects that are equal under equals get equal hashes.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostEntity(id=$id, groupId=$groupId, groupName=$groupName, title=$title, content=$content, category=$category, categoryId=$categoryId, categories=$categories)"
    }

    class PostEntityCreator : Parcelable.Creator<PostEntity> {
        override fun createFromParcel(parcel: Parcel): PostEntity {
            // Kotlin evaluates constructor arguments left to right, so the reads below consume the
            // Parcel in exactly the order writeToParcel wrote it. For id = 5 the parcel holds 1
            // then 5: the first readInt sees the flag and the second the value.
            return PostEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<CategoryModel>(size).also {
                        for (i in 0 until size) {
                            it.add(kotlinx.parcelize.parcelableCreator<CategoryModel>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PostEntity?> {
            return arrayOfNulls<PostEntity>(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostEntity> = PostEntityCreator()
    }
}
