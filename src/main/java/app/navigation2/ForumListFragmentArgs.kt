/*
 * Rebuilds navigation arguments for a forum list screen from a Bundle, yielding an optional group
 * model.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.GroupModel
import java.io.Serializable

data class ForumListFragmentArgs(
    val model: GroupModel? = null
) : NavArgs {
    companion object {
        /**
         * Static for Java callers; delegates to the private parser.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForumListFragmentArgs {
            return createFromBundle(bundle)
        }

        private fun createFromBundle(bundle: Bundle): ForumListFragmentArgs {
            // Sets the loader so custom Parcelable values can be unmarshalled from this Bundle.
            bundle.classLoader = ForumListFragmentArgs::class.java.classLoader
            val __model : GroupModel? =
                if (bundle.containsKey("model")) {
                    // Depends only on the class, so it passes or throws identically on every call.
                    if (Parcelable::class.java.isAssignableFrom(GroupModel::class.java) || Serializable::class.java.isAssignableFrom(
                            GroupModel::class.java
                        )) {
                            // A null stored value yields null; a value of another type throws
                            // ClassCastException.
                            bundle.get("model") as GroupModel?
                    } else {
                        throw UnsupportedOperationException(GroupModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            return ForumListFragmentArgs(__model)
        }
    }
}
