/*
 * Data holder for an image URL, title and target URL read from JSON, each nullable with a null
 * default.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "img_url")
    var imgUrl: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "to_url")
    var toUrl: String? = null
)
