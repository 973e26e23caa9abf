/*
 * Avatar frame entry with seven mutable, nullable properties, all null by default; the JSON key
 * frame_url maps to frameUrl, and the other keys match the property names.
 */
package cn.peltetro.rq.api.model.avatar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrameModel(
    @Json(name = "description") var description: String? = null,
    @Json(name = "frame_url") var frameUrl: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "isAvailable") var isAvailable: Boolean? = null,
    @Json(name = "isSelected") var isSelected: Boolean? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "toGetUrl") var toGetUrl: String? = null
)
