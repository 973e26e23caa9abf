/*
 * Reads the isGoCoros navigation argument for the connect screen back out of a Bundle.
 */
package cn.peltetro.rq.page.more.connect

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConnectFragmentArgs(
    val isGoCoros: Boolean = false
) : NavArgs {
    @Suppress("unchecked_cast", "ktlint:standard:function-naming")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectFragmentArgs {
            bundle.classLoader = ConnectFragmentArgs::class.java.classLoader
            // A bundle without the key, such as one from an action that never set it, yields
            // false.
            val __isGoCoros =
                if (bundle.containsKey("isGoCoros")) bundle.getBoolean("isGoCoros") else false
            return ConnectFragmentArgs(__isGoCoros)
        }
    }
}
