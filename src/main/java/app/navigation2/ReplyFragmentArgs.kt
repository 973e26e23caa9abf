/*
 * Builds a reply screen's arguments from a Bundle, holding only an optional topic model; an absent
 * key gives null.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.TopicModel
import java.io.Serializable

data class ReplyFragmentArgs(
    val model: TopicModel? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReplyFragmentArgs {
            return createFromBundle(bundle)
        }

        private fun createFromBundle(bundle: Bundle): ReplyFragmentArgs {
            // Set first so the Parcelable model can be unmarshalled with this class's loader.
            bundle.classLoader = ReplyFragmentArgs::class.java.classLoader
            val __model : TopicModel? =
                if (bundle.containsKey("model")) {
                    // Class-level check: it succeeds or throws the same way on every call.
                    if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(TopicModel::class.java)) {
                        // A stored value of another type throws ClassCastException here.
                        bundle.get("model") as TopicModel?
                    } else {
                        throw UnsupportedOperationException(TopicModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            return ReplyFragmentArgs(__model)
        }
    }
}
