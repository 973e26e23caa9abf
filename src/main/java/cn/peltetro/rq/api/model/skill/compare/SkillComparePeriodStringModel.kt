/*
 * Holds two optional SkillTableStringModel values read from the JSON keys period1 and period2;
 * each is null when its key is absent.
 */
package cn.peltetro.rq.api.model.skill.compare

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillComparePeriodStringModel(

  @Json(name = "period1")
  val period1: SkillTableStringModel?,

  @Json(name = "period2")
  val period2: SkillTableStringModel?,
)
