/*
 * Reads the "groupId" integer for the group-member web screen from a Bundle, using 0 when the key
 * is missing.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupMemberWebFragmentArgs(
    val groupId: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupMemberWebFragmentArgs {
            bundle.setClassLoader(GroupMemberWebFragmentArgs::class.java.classLoader)
            val groupId = if (bundle.containsKey("groupId")) {
                // getInt is called only after containsKey, so a missing key and a stored 0 both
                // end up as groupId 0.
                bundle.getInt("groupId")
            } else {
                0
            }
            return GroupMemberWebFragmentArgs(groupId)
        }
    }
}
