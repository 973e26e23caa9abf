/*
 * Holds one distance's grade text and its numeric run level, both nullable.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceRunlevelDetailModel(
  @Json(name = "grade")
  val grade: String?,
  /**
   * 成绩跑力
   */
  @Json(name = "lv")
  val runlevel: Double?,
)
