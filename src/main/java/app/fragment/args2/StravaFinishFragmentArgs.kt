/*
 * Carries one success flag to a navigation destination. fromBundle rebuilds it from a Bundle and
 * falls back to false when the "isSuccess" key is absent, which matches the constructor default.
 */
package app.fragment.args2

import androidx.navigation.NavArgs

/**
 * 透传数据
 */
data class StravaFinishFragmentArgs constructor(
    val isSuccess: Boolean = false,
) : NavArgs {

    @Suppress("unused")
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: android.os.Bundle): StravaFinishFragmentArgs {
            bundle.setClassLoader(StravaFinishFragmentArgs::class.java.classLoader)
            val isSuccess: Boolean = if (bundle.containsKey("isSuccess")) {
                bundle.getBoolean("isSuccess")
            } else {
                false
            }
            return StravaFinishFragmentArgs(isSuccess)
        }
    }
}
