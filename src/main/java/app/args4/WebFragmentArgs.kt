/*
 * Holds an optional url navigation argument: fromBundle reads it from a Bundle under the key
 * "url", and equality and hashing depend only on that value, so two instances with equal or
 * both-null urls compare equal.
 */
package app.args4

import android.os.Bundle
import androidx.navigation.NavArgs

class WebFragmentArgs(
    val url: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WebFragmentArgs) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CorosWebFragmentArgs(url=$url)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            bundle.apply {
                classLoader = WebFragmentArgs::class.java.classLoader

                // A missing key gives a null url rather than an error.
                val url = if (containsKey("url")) {
                    getString("url")
                } else {
                    null
                }

                return WebFragmentArgs(url)
            }
        }
    }
}
