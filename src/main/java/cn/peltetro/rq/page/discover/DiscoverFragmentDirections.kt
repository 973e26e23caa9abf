/*
 * Builds the navigation directions that lead from the discover screen to its destinations. Each
 * companion function returns a NavDirections. Actions without arguments use
 * ActionOnlyNavDirections, and the rest use a private data class that holds the values and packs
 * them into a Bundle when arguments is read. Each bundle key equals the field name, so a receiving
 * screen must read each value under that exact key.
 */
package cn.peltetro.rq.page.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import com.peltetro.peltetro.R
import java.io.Serializable

/** Navigation actions leading away from the discover screen. */
class DiscoverFragmentDirections {
    /**
     * A named companion, so callers write DiscoverFragmentDirections.toGroupHomeAction(model)
     * directly and only ever see NavDirections, never the private classes.
     */
    companion object DirectionsFactory {
        /**
         * Carries only the action id, so the destination receives an empty argument bundle.
         */
        fun toCreateGroupWebAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discoverFragment_to_createGroupWebFragment)

        fun toGroupHomeAction(groupModel: GroupModel?): NavDirections =
                DiscoverFragmentDirections.ToGroupHomeAction(groupModel)

        fun toGroupListAction(title: String?, groupType: GroupTypeEnum):
                NavDirections = DiscoverFragmentDirections.ToGroupListAction(title, groupType)

        /**
         * With the defaults, toMoreNewsAction(type) puts isFromGroup=false and groupId=0 in the
         * bundle.
         */
        fun toMoreNewsAction(newsType: NewsTypeEnum, isFromGroup: Boolean = false, groupId: Int = 0):
                NavDirections = DiscoverFragmentDirections.ToMoreNewsAction(newsType, isFromGroup, groupId)

        fun toRankFilterAction(model: LeaderboardModel): NavDirections =
                DiscoverFragmentDirections.ToRankFilterAction(model)

        fun toUpgradeIntroAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discoverFragment_to_upgradeIntroFragment)

        /**
         * Every parameter has a default, so toVideoDetailAction() alone yields both models null,
         * isFromGroup false and workoutId 0.
         */
        fun toVideoDetailAction(
                videoModel: NewsHorizontalModel? = null, isFromGroup: Boolean = false, workoutId:
                Int = 0, videoDetailModel: VideoDetailModel? = null
        ): NavDirections = DiscoverFragmentDirections.ToVideoDetailAction(
                videoModel, isFromGroup, workoutId, videoDetailModel)
    }

    /**
     * As a data class, two instances with equal groupModel compare equal.
     */
    private data class ToGroupHomeAction(
            private val groupModel: GroupModel? = null
    ) : NavDirections {

        /**
         * The fixed resource id of the navigation-graph action that this direction triggers.
         */
        override val actionId: Int = R.id.action_discoverFragment_to_groupHomeFragment

        /**
         * The casts below are guarded at runtime by isAssignableFrom on the model class, which the
         * compiler cannot see.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned bundle does not
                // affect later reads.
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // as Parcelable. If GroupModel implements neither, no "groupModel" key is added
                // and nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    // The nullable cast lets a null groupModel be stored as a null value under the
                    // key.
                    result.putParcelable("groupModel", this.groupModel as Parcelable?)
                }
                else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putSerializable("groupModel", this.groupModel as Serializable?)
                }
                return result
            }

        /**
         * Replaces the generated data-class text with the action's name and its fields.
         */
        override fun toString(): String =
                "ActionDiscoverFragmentToGroupHomeFragment(groupModel=$groupModel)"
    }

    private data class ToGroupListAction(
            private val title: String?,
            private val groupType: GroupTypeEnum
    ) : NavDirections {

        override val actionId: Int = R.id.action_discoverFragment_to_groupListFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts a null title, which is stored as a null value.
                result.putString("title", this.title)
                // Here the neither-case throws, and it happens when arguments is read, not when
                // the action is created.
                if (Parcelable::class.java.isAssignableFrom(GroupTypeEnum::class.java)) {
                    // A non-null cast, since groupType can never be null.
                    result.putParcelable("groupType", this.groupType as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(GroupTypeEnum::class.java)) {
                    result.putSerializable("groupType", this.groupType as Serializable)
                }
                else {
                    // The UnsupportedOperationException names the enum class, so the log shows
                    // which type failed.
                    throw UnsupportedOperationException(GroupTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionDiscoverFragmentToGroupListFragment(title=$title, groupType=$groupType)"
    }

    private data class ToMoreNewsAction(
            private val newsType: NewsTypeEnum,
            private val isFromGroup: Boolean,
            private val groupId: Int
    ) : NavDirections {

        override val actionId: Int = R.id.action_discoverFragment_to_moreNewsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same Parcelable-then-Serializable order as the other classes, applied to the
                // required newsType.
                if (Parcelable::class.java.isAssignableFrom(NewsTypeEnum::class.java)) {
                    result.putParcelable("newsType", this.newsType as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(NewsTypeEnum::class.java)) {
                    result.putSerializable("newsType", this.newsType as Serializable)
                }
                else {
                    throw UnsupportedOperationException(NewsTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Primitive flags go in with typed puts, so a receiver must read them with
                // getBoolean and getInt under these keys.
                result.putBoolean("isFromGroup", this.isFromGroup)
                // groupId is stored even when isFromGroup is false, in which case it is normally
                // the default 0.
                result.putInt("groupId", this.groupId)
                return result
            }

        override fun toString(): String =
                "ActionDiscoverFragmentToMoreNewsFragment(newsType=$newsType, isFromGroup=$isFromGroup, groupId=$groupId)"
    }

    private data class ToRankFilterAction(
            private val model: LeaderboardModel
    ) : NavDirections {

        /**
         * This destination always gets a non-null model, since the field type is non-nullable.
         */
        override val actionId: Int = R.id.action_discoverFragment_to_rankFilterFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If LeaderboardModel implements neither interface, reading arguments throws
                // instead of returning a bundle without "model".
                if (Parcelable::class.java.isAssignableFrom(LeaderboardModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(LeaderboardModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                }
                else {
                    throw UnsupportedOperationException(LeaderboardModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionDiscoverFragmentToRankFilterFragment(model=$model)"
    }

    /**
     * Both models are optional. A caller may pass either one, both or neither.
     */
    private data class ToVideoDetailAction(
            private val videoModel: NewsHorizontalModel? = null,
            private val isFromGroup: Boolean = false,
            private val workoutId: Int = 0,
            private val videoDetailModel: VideoDetailModel? = null
    ) : NavDirections {

        override val actionId: Int = R.id.action_discoverFragment_to_videoDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // As in ToGroupHomeAction, a model type matching neither interface is skipped
                // silently instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
                    result.putParcelable("videoModel", this.videoModel as Parcelable?)
                }
                else if (Serializable::class.java.isAssignableFrom(NewsHorizontalModel::class.java)) {
                    result.putSerializable("videoModel", this.videoModel as Serializable?)
                }
                result.putBoolean("isFromGroup", this.isFromGroup)
                result.putInt("workoutId", this.workoutId)
                // videoDetailModel is checked on its own, so one model may go in as Parcelable and
                // the other as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    result.putParcelable("videoDetailModel", this.videoDetailModel as Parcelable?)
                }
                else if (Serializable::class.java.isAssignableFrom(VideoDetailModel::class.java)) {
                    result.putSerializable("videoDetailModel", this.videoDetailModel as Serializable?)
                }
                return result
            }

        /**
         * Lists all four fields, including a null model, which shows as "null".
         */
        override fun toString(): String =
                "ActionDiscoverFragmentToVideoDetailFragment(videoModel=$videoModel, isFromGroup=$isFromGroup, workoutId=$workoutId, videoDetailModel=$videoDetailModel)"
    }
}
