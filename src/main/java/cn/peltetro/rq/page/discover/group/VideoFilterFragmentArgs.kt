/*
 * Restores the video filter screen's selected index and category names from a Bundle. A missing
 * "selectedIndex" becomes 0 and a missing "categories" becomes null.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Because categories is an Array, the equals and hashCode generated for this data class compare it
 * by reference, not by its contents.
 */
data class VideoFilterFragmentArgs(
    val selectedIndex: Int = 0,
    val categories: Array<String>? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFilterFragmentArgs {
            bundle.setClassLoader(VideoFilterFragmentArgs::class.java.classLoader)
            val selectedIndex = if (bundle.containsKey("selectedIndex")) {
                bundle.getInt("selectedIndex")
            } else {
                0
            }
            val categories = if (bundle.containsKey("categories")) {
                // No range check ties selectedIndex to this array. With an empty Bundle the result
                // is index 0 and a null categories array.
                bundle.getStringArray("categories")
            } else {
                null
            }
            return VideoFilterFragmentArgs(selectedIndex, categories)
        }
    }
}
