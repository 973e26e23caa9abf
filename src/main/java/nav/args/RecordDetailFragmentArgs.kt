/*
 * Rebuilds the record detail screen's recordId argument from a Bundle, using 0 when the key is
 * missing.
 */
package nav.args

import android.os.Bundle

import androidx.navigation.NavArgs

data class RecordDetailFragmentArgs(
    val recordId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordDetailFragmentArgs {
            val __recordId: Int
            bundle.setClassLoader(RecordDetailFragmentArgs::class.java.classLoader)
            // Because the fallback equals the constructor default, an absent key and a stored 0
            // both give a recordId of 0 and cannot be told apart.
            __recordId = if (bundle.containsKey("recordId")) {
                bundle.getInt("recordId")
            } else {
                0
            }
            return RecordDetailFragmentArgs(__recordId)
        }
    }
}
