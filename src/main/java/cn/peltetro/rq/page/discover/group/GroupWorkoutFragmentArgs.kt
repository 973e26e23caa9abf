/*
 * Rebuilds the group-workout screen's three arguments from a Bundle. Each key is read only if
 * present: the two integers default to 0 and the date string defaults to null. The constructor
 * defaults match these fallbacks.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupWorkoutFragmentArgs(
    val groupId: Int = 0,
    val joinStatus: Int = 0,
    val defaultDate: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupWorkoutFragmentArgs {
            bundle.setClassLoader(GroupWorkoutFragmentArgs::class.java.classLoader)
            val groupId = if (bundle.containsKey("groupId")) {
                bundle.getInt("groupId")
            } else {
                0
            }
            // joinStatus falls back to 0 on its own, whether or not groupId was present.
            val joinStatus = if (bundle.containsKey("joinStatus")) {
                bundle.getInt("joinStatus")
            } else {
                0
            }
            val defaultDate = if (bundle.containsKey("defaultDate")) {
                // The date is taken as a raw String; no format is checked here, and a stored null
                // stays null.
                bundle.getString("defaultDate")
            } else {
                null
            }
            return GroupWorkoutFragmentArgs(groupId, joinStatus, defaultDate)
        }
    }
}
