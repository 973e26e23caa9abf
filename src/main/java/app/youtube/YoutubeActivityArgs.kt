package app.youtube

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments holding an optional video id. fromBundle sets the class loader, then reads
 * "youtubeId", leaving null when the key is absent.
 */
data class YoutubeActivityArgs(
    val youtubeId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeActivityArgs {
            bundle.classLoader = YoutubeActivityArgs::class.java.classLoader

            val youtubeId =
                if (bundle.containsKey("youtubeId")) bundle.getString("youtubeId") else null

            return YoutubeActivityArgs(youtubeId)
        }
    }
}
