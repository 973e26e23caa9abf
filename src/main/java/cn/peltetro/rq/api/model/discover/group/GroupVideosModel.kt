/*
 * Holds category names and video entries read from the JSON keys catNames and videos, both
 * defaulting to null.
 */
package cn.peltetro.rq.api.model.discover.group

import cn.peltetro.rq.api.model.discover.news.MoreNewsModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupVideosModel (
    @Json(name = "catNames")
    var categories: List<String>? = null,
    @Json(name = "videos")
    var videos: List<MoreNewsModel>? = null
)
