/*
 * Reads the "groupId" integer for the group-edit web screen from a Bundle, falling back to 0.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupEditWebFragmentArgs(
    val groupId: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupEditWebFragmentArgs {
            bundle.setClassLoader(GroupEditWebFragmentArgs::class.java.classLoader)
            val groupId = if (bundle.containsKey("groupId")) {
                // An absent key gives 0, the same as the constructor default, so a missing id
                // cannot be told apart from an explicit 0.
                bundle.getInt("groupId")
            } else {
                0
            }
            return GroupEditWebFragmentArgs(groupId)
        }
    }
}
