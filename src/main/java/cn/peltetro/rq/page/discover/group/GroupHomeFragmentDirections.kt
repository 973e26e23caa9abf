/*
 * Builds the navigation actions that leave the group home screen. Each private data class pairs
 * one navigation action id with a Bundle of arguments for its destination, and the companion's
 * factory functions are the only way to create them. A caller hands the returned NavDirections to
 * navigation, which reads actionId and then arguments. The bundle keys written here must match the
 * keys the destination reads back. Being data classes, two directions built with equal arguments
 * compare equal.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import com.peltetro.peltetro.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class GroupHomeFragmentDirections private constructor() {
    /**
     * Opens the forum list and carries the group under the key "model".
     */
    private data class ActionGroupHomeFragmentToForumListFragment(
        val model: GroupModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_forumListFragment

        /**
         * The cast cannot be checked at compile time, so this warning is silenced and the runtime
         * isAssignableFrom test guards it.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable. If GroupModel is neither, no "model"
                // key is written at all, whereas the enum case further down throws. A null model
                // is still written under the key as null.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                return result
            }
    }

    /**
     * Same packing as the forum list action, but under the key "groupModel", for the group about
     * screen.
     */
    private data class ActionGroupHomeFragmentToGroupAboutFragment(
        val groupModel: GroupModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_groupAboutFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putParcelable("groupModel", this.groupModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putSerializable("groupModel", this.groupModel as Serializable?)
                }
                return result
            }
    }

    /**
     * Same as the about action, but it targets the group edit screen.
     */
    private data class ActionGroupHomeFragmentToGroupEditFragment(
        val groupModel: GroupModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_groupEditFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putParcelable("groupModel", this.groupModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putSerializable("groupModel", this.groupModel as Serializable?)
                }
                return result
            }
    }

    /**
     * groupId is always written, so the destination receives 0 rather than a missing key when the
     * default is used.
     */
    private data class ActionGroupHomeFragmentToGroupEditWebFragment(
        val groupId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_groupEditWebFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("groupId", this.groupId)
                return result
            }
    }

    /**
     * Same single groupId argument as the edit web action, but it targets the member web screen.
     */
    private data class ActionGroupHomeFragmentToGroupMemberWebFragment(
        val groupId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_groupMemberWebFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("groupId", this.groupId)
                return result
            }
    }

    /**
     * Carries three values to the workout screen. defaultDate may be null and is then written as a
     * null string under its key.
     */
    private data class ActionGroupHomeFragmentToGroupWorkoutFragment(
        val groupId: Int = 0,
        val joinStatus: Int = 0,
        val defaultDate: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_groupWorkoutFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("groupId", this.groupId)
                result.putInt("joinStatus", this.joinStatus)
                result.putString("defaultDate", this.defaultDate)
                return result
            }
    }

    /**
     * No parameter has a default, so every argument must be supplied.
     */
    private data class ActionGroupHomeFragmentToMoreNewsFragment(
        val newsType: NewsTypeEnum,
        val isFromGroup: Boolean,
        val groupId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_moreNewsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A Kotlin enum inherits java.io.Serializable, so unless NewsTypeEnum also
                // implements Parcelable the Serializable branch is taken. The throw is reached
                // only when the arguments property is read.
                if (Parcelable::class.java.isAssignableFrom(NewsTypeEnum::class.java)) {
                    result.putParcelable("newsType", this.newsType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NewsTypeEnum::class.java)) {
                    result.putSerializable("newsType", this.newsType as Serializable)
                } else {
                    throw UnsupportedOperationException(NewsTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFromGroup", this.isFromGroup)
                result.putInt("groupId", this.groupId)
                return result
            }
    }

    /**
     * Carries a TopicModel under "model", packed like GroupModel above, plus a notification flag.
     */
    private data class ActionGroupHomeFragmentToPostFragment(
        val model: TopicModel? = null,
        val isFromNotification: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupHomeFragment_to_postFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                result.putBoolean("isFromNotification", this.isFromNotification)
                return result
            }
    }

    /**
     * Each factory simply constructs the matching private direction and hides its concrete type
     * behind NavDirections.
     */
    companion object {
        fun actionGroupHomeFragmentToForumListFragment(model: GroupModel?):
                NavDirections = ActionGroupHomeFragmentToForumListFragment(model)

        fun actionGroupHomeFragmentToGroupAboutFragment(groupModel: GroupModel?):
                NavDirections = ActionGroupHomeFragmentToGroupAboutFragment(groupModel)

        fun actionGroupHomeFragmentToGroupEditFragment(groupModel: GroupModel?):
                NavDirections = ActionGroupHomeFragmentToGroupEditFragment(groupModel)

        fun actionGroupHomeFragmentToGroupEditWebFragment(groupId: Int):
                NavDirections = ActionGroupHomeFragmentToGroupEditWebFragment(groupId)

        fun actionGroupHomeFragmentToGroupMemberWebFragment(groupId: Int):
                NavDirections = ActionGroupHomeFragmentToGroupMemberWebFragment(groupId)

        fun actionGroupHomeFragmentToGroupWorkoutFragment(
            groupId: Int,
            joinStatus: Int,
            defaultDate: String?
        ): NavDirections = ActionGroupHomeFragmentToGroupWorkoutFragment(groupId, joinStatus,
            defaultDate)

        fun actionGroupHomeFragmentToMoreNewsFragment(
            newsType: NewsTypeEnum,
            isFromGroup: Boolean,
            groupId: Int
        ): NavDirections = ActionGroupHomeFragmentToMoreNewsFragment(newsType, isFromGroup, groupId)

        /**
         * Only this factory declares defaults, so callers may omit both the topic and the flag.
         */
        fun actionGroupHomeFragmentToPostFragment(model: TopicModel? = null, isFromNotification:
        Boolean = false):
                NavDirections = ActionGroupHomeFragmentToPostFragment(model, isFromNotification)
    }
}
