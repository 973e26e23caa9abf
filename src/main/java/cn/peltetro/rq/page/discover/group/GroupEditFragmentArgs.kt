/*
 * Rebuilds the group-edit screen's argument from a Bundle. fromBundle takes the optional
 * "groupModel" entry when it is present and uses null otherwise, then wraps the result in this
 * data class.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.GroupModel
import java.io.Serializable

data class GroupEditFragmentArgs(
    val groupModel: GroupModel? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupEditFragmentArgs {
            // The class loader is set first so that unpacking the GroupModel value resolves app
            // classes rather than only framework ones.
            bundle.setClassLoader(GroupEditFragmentArgs::class.java.classLoader)
            val groupModel = if (bundle.containsKey("groupModel")) {
                // This guard applies only when the key is present. If GroupModel implemented
                // neither interface, the cast path would be skipped and
                // UnsupportedOperationException would be thrown.
                if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java) || Serializable::class.java.isAssignableFrom(GroupModel::class.java)) {
                    bundle.get("groupModel") as GroupModel?
                } else {
                    throw UnsupportedOperationException(GroupModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return GroupEditFragmentArgs(groupModel)
        }
    }
}
