/*
 * Reads a new-post screen's arguments from a Bundle: group id, group name, category array and an
 * optional post entity. Each key is optional and falls back to the matching constructor default
 * when absent.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel
import cn.peltetro.rq.database.entity.forum.PostEntity
import java.io.Serializable

data class NewPostFragmentArgs(
    val groupId : Int = 0,
    val groupName : String? = "null",
    val categories: Array<CategoryModel>? = null,
    val postEntity: PostEntity? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPostFragmentArgs {
            return createFromBundle(bundle)
        }

        private fun createFromBundle(bundle: Bundle) : NewPostFragmentArgs {
            bundle.classLoader = NewPostFragmentArgs::class.java.classLoader
            // An absent key and a stored 0 both give 0.
            val __groupId : Int = if (bundle.containsKey("groupId")) {
                bundle.getInt("groupId")
            } else {
                0
            }
            // An absent key gives the literal four-letter text "null", not a null reference; a
            // present key holding null gives null.
            val __groupName : String? = if (bundle.containsKey("groupName")) {
                bundle.getString("groupName")
            } else {
                "null"
            }
            val __categories : Array<CategoryModel>? =
                (if (bundle.containsKey("categories")) bundle.getParcelableArray("categories") else null)?.let {
                    Array(it.size) { categoryIndex ->
                        it[categoryIndex] as CategoryModel
                    }
                }
            val __postEntity : PostEntity? =
                if (bundle.containsKey("postEntity")) {
                    // Fails with UnsupportedOperationException only if PostEntity implements
                    // neither interface.
                    if (Parcelable::class.java.isAssignableFrom(PostEntity::class.java) || Serializable::class.java.isAssignableFrom(
                            PostEntity::class.java
                        )) {
                        bundle.get("postEntity") as PostEntity?
                    } else {
                        throw UnsupportedOperationException(PostEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            return NewPostFragmentArgs(__groupId, __groupName, __categories, __postEntity)
        }
    }
}
