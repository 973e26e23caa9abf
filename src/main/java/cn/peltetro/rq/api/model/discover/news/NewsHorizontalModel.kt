/*
 * Holds one horizontal news entry read from JSON and passed between Android components as a
 * Parcelable; every property is nullable and defaults to null, so any JSON key may be missing.
 */
package cn.peltetro.rq.api.model.discover.news

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NewsHorizontalModel(
  @Json(name = "id")
  var id: Int? = null,
  @Json(name = "img_url")
  var imgUrl: String? = null,                   // 图片URL
  @Json(name = "title")
  var title: String? = null,                    // 标题
  @Json(name = "sub_title")
  var subTitle: String? = null,                 // 副标题
  @Json(name = "to_url")
  var toUrl: String? = null,                    // 跳转URL
  @Json(name = "authority")
  var authority: Int? = null
) : Parcelable
