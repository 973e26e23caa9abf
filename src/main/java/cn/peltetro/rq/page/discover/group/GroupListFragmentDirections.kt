/*
 * Builds the navigation action from the group list to the group home screen. The companion factory
 * wraps a possibly null GroupModel in a private NavDirections. That object's arguments getter
 * packs the model into a new Bundle under "groupModel" and pairs it with the fixed action id.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.peltetro.peltetro.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * factory.
 */
class GroupListFragmentDirections private constructor() {
    private data class ActionGroupListFragmentToGroupHomeFragment(
        val groupModel: GroupModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupListFragment_to_groupHomeFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing one result does
                // not affect later reads.
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces goes through
                // putParcelable. If it implements neither, the Bundle comes back empty.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putParcelable("groupModel", this.groupModel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    result.putSerializable("groupModel", this.groupModel as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionGroupListFragmentToGroupHomeFragment(groupModel: GroupModel?): NavDirections =
            ActionGroupListFragmentToGroupHomeFragment(groupModel)
    }
}
