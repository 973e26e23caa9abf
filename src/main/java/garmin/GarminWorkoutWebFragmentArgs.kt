/*
 * Carries an optional url navigation argument, which fromBundle reads from a Bundle.
 */
package garmin

import android.os.Bundle
import androidx.navigation.NavArgs

data class GarminWorkoutWebFragmentArgs(
    val url: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarminWorkoutWebFragmentArgs {
            bundle.classLoader = GarminWorkoutWebFragmentArgs::class.java.classLoader
            // A missing url key gives null, and so does a key whose value is null; the class
            // loader is set on the bundle before reading.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
            } else {
                null
            }
            return GarminWorkoutWebFragmentArgs(url)
        }
    }
}
