/*
 * Reads the group list screen's arguments from a Bundle. The "title" and "groupType" keys must
 * both be present, or IllegalArgumentException is thrown. title may hold null, but groupType must
 * be non-null. Only then is the args object built.
 */
package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.rq_enum.discover.group.GroupTypeEnum
import java.io.Serializable

data class GroupListFragmentArgs(
    val title: String?,
    val groupType: GroupTypeEnum
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupListFragmentArgs {
            bundle.classLoader = GroupListFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                // A key that is present with a null value yields a null title, which the String?
                // field allows.
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __groupType : GroupTypeEnum?
            if (bundle.containsKey("groupType")) {
                if (Parcelable::class.java.isAssignableFrom(GroupTypeEnum::class.java) ||
                    Serializable::class.java.isAssignableFrom(GroupTypeEnum::class.java)) {
                    // The value is read untyped and then cast. The cast is to a nullable type, so
                    // a stored null gets past it and is caught by the check below.
                    __groupType = bundle.get("groupType") as GroupTypeEnum?
                } else {
                    throw UnsupportedOperationException(GroupTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Rejecting null here lets the constructor receive a non-null GroupTypeEnum
                // through a smart cast.
                if (__groupType == null) {
                    throw IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupType\" is missing and does not have an android:defaultValue")
            }
            return GroupListFragmentArgs(__title, __groupType)
        }
    }
}
