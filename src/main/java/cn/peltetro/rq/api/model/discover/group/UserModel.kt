/*
 * Holds a user summary parsed from JSON; every property is nullable with no default, so a missing
 * key must be passed explicitly.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserModel(
    @Json(name="avatar_frame_id")
    val frameId: Int?,
    @Json(name="id")
    val id: Int?,
    @Json(name="is_vip")
    val isVIP: Boolean?,
    val name: String?,
    @Json(name="photo_url")
    val photoUrl: String?
)
