/*
 * Pairs the period1 and period2 entries for one metric; both are nullable SkillTableDoubleModel
 * values.
 */
package cn.peltetro.rq.api.model.skill.compare

import cn.peltetro.rq.api.model.skill.table.SkillTableDoubleModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillComparePeriodModel(
    @Json(name = "period1") val period1: SkillTableDoubleModel?,
    @Json(name = "period2") val period2: SkillTableDoubleModel?
)
