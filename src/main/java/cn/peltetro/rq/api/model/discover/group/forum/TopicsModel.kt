/*
 * Holds one page of a group forum's topic list (pinned topics, regular topics, categories, whether
 * more topics remain, and a nullable post flag) and moves it both to and from JSON and across
 * Android Parcels. Moshi maps the JSON key "topics" to topicModels and "categorys" to categories.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order with the
 * same flags, because the Parcel stores no field names and is read back strictly in sequence.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import cn.peltetro.rq.api.model.discover.group.TopicModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicsModel(
    @Json(name = "pinnedTopics")
    var pinnedTopics: List<TopicModel>? = null,
    @Json(name = "topics")
    var topicModels: List<TopicModel>? = null,
    @Json(name = "categorys")
    var categories: List<CategoryModel>? = null,
    var hasMoreTopics: Boolean = false,
    var isPostNew: Boolean? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it and fixes the list that
        // the loop writes.
        val pinnedTopics = this.pinnedTopics
        if (pinnedTopics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pinnedTopics.size)
            for (model in pinnedTopics) {
                // Each element writes itself inline with no per-element flag, so the reader must
                // call TopicModel's creator exactly size times.
                model.writeToParcel(parcel, flags)
            }
        }
        val topicModels = this.topicModels
        if (topicModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topicModels.size)
            for (model in topicModels) {
                model.writeToParcel(parcel, flags)
            }
        }
        val categories = this.categories
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (model in categories) {
                model.writeToParcel(parcel, flags)
            }
        }
        // hasMoreTopics cannot be null, so it takes a single int and has no presence flag.
        parcel.writeInt(if (hasMoreTopics) 1 else 0)
        // The encoding is null → [0], true → [1, 1], false → [1, 0].
        val isPostNew = this.isPostNew
        if (isPostNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPostNew) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the ints in the order writeToParcel wrote them: flag, then size, then the elements,
     * for each list in turn.
     */
    class Creator : Parcelable.Creator<TopicsModel> {
        override fun createFromParcel(parcel: Parcel): TopicsModel {
            val pinnedTopics: ArrayList<TopicModel>?
            if (parcel.readInt() == 0) {
                pinnedTopics = null
            } else {
                val size = parcel.readInt()
                // The written size is used as the initial capacity, so the list does not grow
                // while the loop fills it.
                pinnedTopics = ArrayList(size)
                for (i in 0 until size) {
                    pinnedTopics.add(TopicModel.CREATOR.createFromParcel(parcel))
                }
            }
            val topicModels: ArrayList<TopicModel>?
            if (parcel.readInt() == 0) {
                topicModels = null
            } else {
                val size = parcel.readInt()
                topicModels = ArrayList(size)
                for (i in 0 until size) {
                    topicModels.add(TopicModel.CREATOR.createFromParcel(parcel))
                }
            }
            val categories: ArrayList<CategoryModel>?
            if (parcel.readInt() == 0) {
                categories = null
            } else {
                val size = parcel.readInt()
                categories = ArrayList(size)
                for (i in 0 until size) {
                    categories.add(parcelableCreator<CategoryModel>().createFromParcel(parcel))
                }
            }
            val hasMoreTopics = parcel.readInt() != 0
            // The second int is read only when the presence flag is nonzero, which mirrors the
            // one-int or two-int form that was written.
            val isPostNew = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return TopicsModel(pinnedTopics, topicModels, categories, hasMoreTopics, isPostNew)
        }

        override fun newArray(size: Int): Array<TopicsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicsModel> = Creator()
    }
}
