/*
 * Carries one boolean flag for a navigation destination, which fromBundle reads back from a Bundle
 * and equals and hashCode compare by value. A missing "isSuccess" key gives false, the same as the
 * constructor default, so a bundle without the key and one holding an explicit false produce equal
 * args.
 */
package app.fragment.args

import android.os.Bundle
import androidx.navigation.NavArgs

class GarminFinishFragmentArgs(val isSuccess:Boolean = false) :NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarminFinishFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = GarminFinishFragmentArgs::class.java.classLoader
            var initialSuccess:Boolean = false

            initialSuccess = if (bundle.containsKey("isSuccess")) {
                bundle.getBoolean("isSuccess")
            } else {
                false
            }

            return GarminFinishFragmentArgs(initialSuccess)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarminFinishFragmentArgs) return false

        if (isSuccess != other.isSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, which matches equals comparing isSuccess alone.
        return if (isSuccess) 1 else 0
    }

    override fun toString(): String {
        return "GarminFinishFragmentArgs(isSuccess=$isSuccess)"
    }

}
