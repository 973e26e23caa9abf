/*
 * Extracts a post-search screen's single group id argument from a Bundle.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchPostFragmentArgs(
    val groupId : Int = 0,
) : NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : SearchPostFragmentArgs{
            return createFromBundle(bundle)
        }

        private fun createFromBundle(bundle: Bundle) : SearchPostFragmentArgs {
            bundle.classLoader = SearchPostFragmentArgs::class.java.classLoader
            // A missing key gives 0, the same value as the constructor default, so a stored 0
            // cannot be told apart from an absent key.
            val __groupId : Int = if (bundle.containsKey("groupId")) {
                bundle.getInt("groupId")
            } else {
                0
            }

            return SearchPostFragmentArgs(__groupId)
        }
    }
}
