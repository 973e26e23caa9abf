/*
 * Holds one video entry read from JSON, with @Json names mapping snake_case keys to properties;
 * every property is nullable, so any key may be absent or null.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoModel(
        @Json(name = "cover_photo_url") val coverPhotoUrl: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "gmt_post") val dateString: String?,
        @Json(name = "id") val id: Int?,
        @Json(name = "ref_data") val refData: String?,
        @Json(name = "ref_type") val refType: Int?,
        @Json(name = "title") val title: String?,
        @Json(name = "view_count") val count: Int?
)
