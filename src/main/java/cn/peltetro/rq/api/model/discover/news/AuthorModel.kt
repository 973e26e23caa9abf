/*
 * Data holder for a frame id, VIP flag, name and photo URL read from JSON, each nullable with a
 * null default. @Parcelize makes it Parcelable for Android bundles.
 */
package cn.peltetro.rq.api.model.discover.news

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AuthorModel(
    @Json(name = "avatar_frame_id")
    var frameId: Int? = null,
    @Json(name = "is_vip")
    var isVIP: Boolean? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "photo_url")
    var photoUrl: String? = null
) : Parcelable
