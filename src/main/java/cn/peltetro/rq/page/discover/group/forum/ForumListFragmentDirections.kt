/*
 * Builds the navigation directions that the forum list screen hands to the Navigation component to
 * open the new-post, draft-list, post and post-search destinations. Callers use only the companion
 * factories. Each one returns a private NavDirections type that pairs a fixed action id with a
 * Bundle built on demand from its constructor values. The draft-list route carries no arguments.
 * Bundle keys must match the argument names the destination reads.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel
import cn.peltetro.rq.database.entity.forum.PostEntity
import com.peltetro.peltetro.R
import java.io.Serializable

class ForumListFragmentDirections {
    /**
     * Because categories is an array, the generated equals and hashCode compare that array by
     * reference, not by its contents.
     */
    private data class ToNewPostAction(
        val groupId: Int = 0,
        val groupName: String? = "null",
        val categories: Array<CategoryModel>? = null,
        val postEntity: PostEntity? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_forumListFragment_to_newPostFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read. If groupName is omitted, the four-letter
                // text "null" is stored, not a null reference.
                val result = Bundle()
                result.putInt("groupId", this.groupId)
                result.putString("groupName", this.groupName)
                result.putParcelableArray("categories", this.categories)
                // The storage call is chosen from PostEntity's declared type: it is put as
                // Parcelable if it implements that, otherwise as Serializable. If it is neither,
                // no postEntity key is written. A null postEntity passes the nullable cast and is
                // stored as null.
                if (Parcelable::class.java.isAssignableFrom(PostEntity::class.java)) {
                    result.putParcelable("postEntity", this.postEntity as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PostEntity::class.java)) {
                    result.putSerializable("postEntity", this.postEntity as Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionForumListFragmentToNewPostFragment(groupId=" + groupId + ", groupName=" + groupName +
                ", categories=" + categories.contentToString() + ", postEntity=" + postEntity + ")"
    }

    private data class ToPostAction(
        val model: TopicModel? = null,
        val isFromNotification: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_forumListFragment_to_postFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This is the same type-based choice as for postEntity: TopicModel goes in as
                // Parcelable or Serializable, or the key is skipped.
                if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                result.putBoolean("isFromNotification", this.isFromNotification)
                return result
            }

        override fun toString(): String =
            "ActionForumListFragmentToPostFragment(model=" + model + ", isFromNotification=" + isFromNotification + ")"
    }

    private data class ToSearchPostAction(
        val groupId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_forumListFragment_to_searchPostFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("groupId", this.groupId)
                return result
            }

        override fun toString(): String = "ActionForumListFragmentToSearchPostFragment(groupId=" + groupId + ")"
    }

    companion object {
        fun toNewPostFragment(
            groupId: Int = 0,
            groupName: String? = "null",
            categories: Array<CategoryModel>? = null,
            postEntity: PostEntity? = null
        ): NavDirections = ToNewPostAction(groupId, groupName, categories, postEntity)

        /**
         * ActionOnlyNavDirections supplies only the action id, with an empty argument Bundle.
         */
        fun toDraftListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_forumListFragment_to_draftListFragment)

        fun toPostFragment(
            model: TopicModel? = null,
            isFromNotification: Boolean = false
        ): NavDirections = ToPostAction(model, isFromNotification)

        /**
         * Unlike the data class default, groupId has no default here, so callers must always pass
         * it.
         */
        fun toSearchPostFragment(groupId: Int): NavDirections = ToSearchPostAction(groupId)
    }
}
