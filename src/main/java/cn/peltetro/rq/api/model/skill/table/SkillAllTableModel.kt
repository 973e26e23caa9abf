/*
 * Holds eight optional skill tables from one JSON object. Three property names differ from their
 * keys: cgFly becomes flyRatio, rsRatio becomes stanceBalance and vo becomes vertical.
 */
package cn.peltetro.rq.api.model.skill.table

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only stanceBalance uses the string table type.
 */
@JsonClass(generateAdapter = true)
data class SkillAllTableModel(

  @Json(name = "cadence")
  val cadence: SkillTableDoubleModel?,

  @Json(name = "stance")
  val stance: SkillTableDoubleModel?,

  @Json(name = "move")
  val move: SkillTableDoubleModel?,

  @Json(name = "fly")
  val fly: SkillTableDoubleModel?,

  @Json(name = "cgFly")
  val flyRatio: SkillTableDoubleModel?,

  @Json(name = "rsRatio")
  val stanceBalance: SkillTableStringModel?,

  @Json(name = "stride")
  val stride: SkillTableDoubleModel?,

  @Json(name = "vo")
  val vertical: SkillTableDoubleModel?,
)
