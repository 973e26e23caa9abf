/*
 * Carries an optional url string for a navigation destination, which fromBundle reads back from a
 * Bundle and equals and hashCode compare by value. A missing "url" key and a key stored with a
 * null string both give a null url, which is also the constructor default.
 */
package app.fragment.args

import android.os.Bundle
import androidx.navigation.NavArgs

class GarminWebFragmentArgs(val url:String? = null) :NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarminWebFragmentArgs {
            bundle.classLoader = GarminWebFragmentArgs::class.java.classLoader
            var initialUrl:String? = null

            initialUrl = if (bundle.containsKey("url")) {
                bundle.getString("url")
            } else {
                null
            }

            return GarminWebFragmentArgs(initialUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarminWebFragmentArgs) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, so two instances with null urls agree in both equals and
        // hashCode.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GarminWebFragmentArgs(url=$url)"
    }


}
