package app.fragments.args

import android.os.Bundle
import b3.e_2

data class DiscoverTopFragmentArgs(
    val rankId: Int = 0
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): DiscoverTopFragmentArgs {
            bundle.classLoader = DiscoverTopFragmentArgs::class.java.classLoader

            // A missing rankId falls back to 0, the constructor default, so the non-null assertion
            // below never throws.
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
