/*
 * Rebuilds MoreNewsFragmentArgs from a navigation Bundle. newsType is required: it must be present
 * and non-null. isFromGroup and groupId fall back to false and 0 when their keys are absent.
 */
package app.args2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum
import java.io.Serializable

data class MoreNewsFragmentArgs(
    val newsType: NewsTypeEnum,
    val isFromGroup: Boolean,
    val groupId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreNewsFragmentArgs {
            val newsType: NewsTypeEnum
            // The class loader is set before any read so that Parcelable values stored in the
            // bundle can be unmarshalled with this app's classes.
            bundle.classLoader = MoreNewsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("newsType")) {
                if (Parcelable::class.java.isAssignableFrom(NewsTypeEnum::class.java) ||
                    Serializable::class.java.isAssignableFrom(NewsTypeEnum::class.java)
                ) {
                    // A present key holding null fails with the IllegalArgumentException, and a
                    // value of another type fails the cast with a ClassCastException.
                    newsType = bundle.get("newsType") as NewsTypeEnum?
                        ?: throw IllegalArgumentException("Argument \"newsType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        NewsTypeEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"newsType\" is missing and does not have an android:defaultValue")
            }
            return MoreNewsFragmentArgs(
                newsType,
                if (bundle.containsKey("isFromGroup")) {
                    bundle.getBoolean("isFromGroup")
                } else {
                    false
                },
                if (bundle.containsKey("groupId")) bundle.getInt("groupId") else 0
            )
        }
    }
}
