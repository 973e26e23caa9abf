/*
 * Data holder for an id, image URL, subtitle, tag list and title read from JSON. Each property
 * maps to a snake_case key and is nullable with a null default.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleModel(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "img_url")
    var imgUrl: String? = null,
    @Json(name = "sub_title")
    var subTitle: String? = null,
    @Json(name = "tags")
    var tags: List<String>? = null,
    @Json(name = "title")
    var title: String? = null
)
