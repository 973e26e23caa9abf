/*
 * Holds one shoe record as it is read from or written to JSON, with each property bound to a
 * snake_case key by @Json. Every property is nullable, so a missing or null key leaves just that
 * field null. Three keys differ from their property names: goal_distance, total_sec and
 * total_count.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated ShoesModelJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class ShoesModel(@Json(name = "avg_speed") val avgSpeed: Double?, // 平均速度
                      @Json(name = "days") val days: Int?, // 使用的天数
                      @Json(name = "goal_distance") val targetDistance: Int?, // 里程目标
                      @Json(name = "id") val id: Int?,
                      @Json(name = "img_url") val imgUrl: String?, // 鞋的图片
                      @Json(name = "name") val name: String?, // 设置的名字
                      @Json(name = "brand") val brand: String?, // Brand
                      @Json(name = "model") val model: String?, // Model
                      @Json(name = "color") val color: String?, // 颜色
                      @Json(name = "total_distance") val totalDistance: Int?, // 累计里程
                      @Json(name = "total_sec") val totalSeconds: Int?, // 累计时间
                      @Json(name = "type") val type: Int?, // 类型
                      @Json(name = "total_count") val count: Int?) // 使用的次数
