/*
 * An immutable, parcelable forum comment whose seven nullable properties Moshi fills; each @Json
 * annotation maps a snake_case JSON key to its property, such as post_at onto time.
 */
package cn.peltetro.rq.api.model.discover.group.forum

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CommentModel(
    @Json(name = "avatar_frame_id") val frameId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "post_at") val time: String?,
    @Json(name = "img_url") val imgUrl: String?,
    @Json(name = "attached_img_url") val attachedImgUrl: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "id") val id: Int?
) : Parcelable
