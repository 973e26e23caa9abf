/*
 * Rebuilds the group home screen's navigation arguments from a Bundle by reading an optional
 * GroupModel under the key "groupModel". If the key is absent, the result holds null instead of
 * failing.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.GroupModel
import java.io.Serializable

data class GroupHomeFragmentArgs(
    val groupModel: GroupModel? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupHomeFragmentArgs {
            // Points the bundle at this class's loader so that a stored GroupModel can be
            // unmarshalled when it is read.
            bundle.classLoader = GroupHomeFragmentArgs::class.java.classLoader
            val __groupModel : GroupModel?
            if (bundle.containsKey("groupModel")) {
                // This type check runs when the key is present, so a GroupModel that is neither
                // Parcelable nor Serializable throws here rather than reading as null.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    __groupModel = bundle.get("groupModel") as GroupModel?
                } else {
                    throw UnsupportedOperationException(GroupModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __groupModel = null
            }
            return GroupHomeFragmentArgs(__groupModel)
        }
    }
}
