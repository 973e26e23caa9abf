/*
 * Forum category holding an optional id and title, JSON-mapped by Moshi and Android-parcelable.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CategoryModel(
    var id: Int? = null,
    var title: String? = null
) : Parcelable
