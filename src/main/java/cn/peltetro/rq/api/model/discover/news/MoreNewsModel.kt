package cn.peltetro.rq.api.model.discover.news

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * MoreNewsModel类 - 封装更多资讯封面列表项数据模型
 * @param id 当前新闻项标识
 * @param imgUrl 当前新闻项图像链接
 * @param title 当前新闻项标题
 * @param subTitle 当前新闻项子标题
 * @param tags 当前新闻项标签列表
 * @param toUrl 当前新闻项外链访问地址
 * @param description 当前新闻项描述
 * @param authority 当前新闻项权限等级
 * */
@Parcelize
@JsonClass(generateAdapter = true)
@SuppressLint("ParcelCreator")
data class MoreNewsModel(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "img_url") var imgUrl: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "sub_title") var subTitle: String? = null,
    @Json(name = "tags") var tags: List<String>? =  null,
    @Json(name = "to_url") var toUrl: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "authority") var authority: Int? = null
) : Parcelable
