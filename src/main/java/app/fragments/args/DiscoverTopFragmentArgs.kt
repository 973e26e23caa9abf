/*
 * Holds the rankId navigation argument and rebuilds it from a Bundle, falling back to 0 when the
 * key is missing.
 */
package app.fragments.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscoverTopFragmentArgs(
    val rankId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): DiscoverTopFragmentArgs {
            bundle.classLoader = DiscoverTopFragmentArgs::class.java.classLoader

            // The missing-key branch yields the same 0 as the constructor default, so the !! below
            // never fails.
            val __rankId: Int? =
                if (bundle.containsKey("rankId")) {
                    val __value = bundle.getInt("rankId")
                    __value
                } else {
                    0
                }

            return DiscoverTopFragmentArgs(__rankId!!)
        }
    }

}
