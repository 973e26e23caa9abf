/*
 * Builds the navigation request from the draft list to the new-post screen. The companion's
 * toNewPostAction wraps its four values in a private NavDirections. Each read of its arguments
 * packs them into a fresh Bundle under fixed string keys.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel
import cn.peltetro.rq.database.entity.forum.PostEntity
import com.peltetro.peltetro.R
import java.io.Serializable

class ForumNavDirections private constructor() {
    private data class ActionDraftListFragmentToNewPostFragment(
        val postEntity: PostEntity? = null,
        val groupId: Int = 0,
        val groupName: String? = "null",
        val categories: Array<CategoryModel>? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_draftListFragment_to_newPostFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // PostEntity is stored as a Parcelable when the class implements Parcelable,
                // otherwise as a Serializable; if it implements neither, no postEntity key is
                // written at all.
                if (Parcelable::class.java.isAssignableFrom(PostEntity::class.java)) {
                    result.putParcelable("postEntity", this.postEntity as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(PostEntity::class.java)) {
                    result.putSerializable("postEntity", this.postEntity as Serializable?)
                }

                result.putInt("groupId", this.groupId)
                result.putString("groupName", this.groupName)
                // A null categories array is put under its key as a null value rather than left
                // out.
                result.putParcelableArray("categories", this.categories as Array<out Parcelable?>?)

                return result
            }
    }

    companion object {
        fun toNewPostAction(
            postEntity: PostEntity? = null,
            groupId: Int = 0,
            groupName: String? = "null",
            categories: Array<CategoryModel>? = null
        ): NavDirections {
            return ActionDraftListFragmentToNewPostFragment(postEntity, groupId, groupName, categories)
        }

    }

}
