/*
 * Carries a nullable integer race type read from the JSON key type.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceRunlevelType(
  /**
   * 竞赛类型
   */
  @Json(name = "type")
  val type: Int?,
)
