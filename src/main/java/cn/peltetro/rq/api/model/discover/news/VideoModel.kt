/*
 * Holds a lighter video record of five nullable, null-defaulted properties mapped to JSON keys by
 * @Json. It has no Parcelable support, unlike the detail model.
 */
package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoModel(
        @Json(name = "authority")
        var authority: Int? = null,

        @Json(name = "id")
        var id: Int? = null,

        @Json(name = "img_url")
        var imgUrl: String? = null,

        @Json(name = "sub_title")
        var subTitle: String? = null,

        @Json(name = "title")
        var title: String? = null
)
