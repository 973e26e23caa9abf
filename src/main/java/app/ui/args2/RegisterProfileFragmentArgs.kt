/*
 * Holds the navigation argument name and rebuilds it from a Bundle.
 */
package app.ui.args2

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterProfileFragmentArgs(val name: String?) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterProfileFragmentArgs {
            bundle.classLoader = RegisterProfileFragmentArgs::class.java.classLoader
            // A missing key throws, but a key that is present and mapped to null gives a null
            // name.
            if (!bundle.containsKey("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }

            val name = bundle.getString("name")
            return RegisterProfileFragmentArgs(name)
        }
    }
}
