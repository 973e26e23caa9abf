/*
 * Groups one comparison record per metric, each nullable; the keys cgFly, rsRatio and vo map to
 * renamed properties, and only rsRatio uses the String-period model.
 */
package cn.peltetro.rq.api.model.skill.compare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillAllCompareModel(
    @Json(name = "cadence") val cadence: SkillComparePeriodModel?,
    @Json(name = "stance") val stance: SkillComparePeriodModel?,
    @Json(name = "move") val move: SkillComparePeriodModel?,
    @Json(name = "fly") val fly: SkillComparePeriodModel?,
    @Json(name = "cgFly") val flyRatio: SkillComparePeriodModel?,
    @Json(name = "rsRatio") val stanceBalance: SkillComparePeriodStringModel?,
    @Json(name = "stride") val stride: SkillComparePeriodModel?,
    @Json(name = "vo") val vertical: SkillComparePeriodModel?
)
