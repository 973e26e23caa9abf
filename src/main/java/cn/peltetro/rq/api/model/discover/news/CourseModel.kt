package cn.peltetro.rq.api.model.discover.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CourseModel类 - 封装训练课程项数据模型
 * @param id 训练课程项标识
 * @param imgUrl 训练课程项图片链接
 * @param subTitle 训练课程项子标题
 * @param title 训练课程项标题
 * @param toUrl 训练课程项对应外链
 * */
@JsonClass(generateAdapter = true)
data class CourseModel(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "img_url") var imgUrl: String? = null,
    @Json(name = "sub_title") var subTitle: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "to_url") var toUrl: String? = null,
)
