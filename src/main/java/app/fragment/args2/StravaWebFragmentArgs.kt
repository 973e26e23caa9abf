/*
 * Carries an optional URL to a navigation destination. fromBundle reads the "url" key and gives
 * null when the key is absent.
 */
package app.fragment.args2

import androidx.navigation.NavArgs

data class StravaWebFragmentArgs constructor(
    val url: String? = null,
) : NavArgs {

    @Suppress("unused")
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: android.os.Bundle): StravaWebFragmentArgs {
            bundle.setClassLoader(StravaWebFragmentArgs::class.java.classLoader)
            // A key that is present can still hold a null string, so url stays nullable on both
            // branches.
            val url: String? = if (bundle.containsKey("url")) {
                bundle.getString("url")
            } else {
                null
            }
            return StravaWebFragmentArgs(url)
        }
    }
}
