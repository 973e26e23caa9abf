package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Skill 表格列表数据
 */
@JsonClass(generateAdapter = true)
data class SkillTableAPIModel(

  @Json(name = "drillArr")
  val allTableModel: SkillAllTableModel?,
)
