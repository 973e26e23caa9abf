/*
 * Parses the arguments of a topic post screen from a Bundle: an optional topic model and a flag
 * marking arrival from a notification. Missing keys give null and false.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.TopicModel
import java.io.Serializable

data class PostFragmentArgs(
    val model: TopicModel? = null,
    val isFromNotification : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostFragmentArgs {
            return createFromBundle(bundle)
        }

        private fun createFromBundle(bundle: Bundle): PostFragmentArgs {
            // Needed before reading the model so its Parcelable class can be resolved.
            bundle.classLoader = PostFragmentArgs::class.java.classLoader
            val __model : TopicModel? =
                if (bundle.containsKey("model")) {
                    // Thrown only if TopicModel implements neither interface.
                    if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java) || Serializable::class.java.isAssignableFrom(
                            TopicModel::class.java
                        )) {
                            // A present key with a null value also yields null; a wrong type
                            // throws ClassCastException.
                            bundle.get("model") as TopicModel?
                    } else {
                        throw UnsupportedOperationException(TopicModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            // An absent key and a stored false are indistinguishable; both leave the flag false.
            val __isFromNotification : Boolean =
                if (bundle.containsKey("isFromNotification")) {
                    bundle.getBoolean("isFromNotification")
                } else {
                    false
                }
            return PostFragmentArgs(__model, __isFromNotification)
        }
    }
}
