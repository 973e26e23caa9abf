/*
 * Holds one mutable avatarFrameId, null by default, under the JSON key avatarFrameId.
 */
package cn.peltetro.rq.api.model.avatar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrameIdModel(
    @Json(name = "avatarFrameId") var avatarFrameId: String? = null,
)
