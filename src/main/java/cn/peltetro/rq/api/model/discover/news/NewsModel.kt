/*
 * Holds the news section of the discover payload as nine nullable lists, each bound by @Json to
 * its wire key, and is read and written by NewsModelJsonAdapter.
 */
package cn.peltetro.rq.api.model.discover.news

import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only trainingCourses and vodCourses lack a default, so parsed JSON that omits any other key must
 * be built through the Kotlin defaults constructor; enrollableCourses travels under the wire key
 * regCourses.
 */
@JsonClass(generateAdapter = true)
data class NewsModel(
    @Json(name = "regCourses") var enrollableCourses: List<NewsHorizontalModel>? = null,
    @Json(name = "trainingCourses") val trainingCourses: List<GroupModel>?,
    @Json(name = "vodCourses") val vodCourses: List<GroupModel>?,
    @Json(name = "articles") var articles: List<ArticleModel>? = null,
    @Json(name = "banners") var banners: List<BannerModel>? = null,
    @Json(name = "hotArticles") var hotArticles: List<ArticleModel>? = null,
    @Json(name = "offlineCourses") var offlineCourses: List<NewsHorizontalModel>? = null,
    @Json(name = "onlineCourses") var onlineCourses: List<NewsHorizontalModel>? = null,
    @Json(name = "videos") var videos: List<NewsHorizontalModel>? = null
)
