/*
 * Wraps the compareArr payload; a missing key leaves allCompareModel null.
 */
package cn.peltetro.rq.api.model.skill.compare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkillCompareAPIModel(
    @Json(name = "compareArr") val allCompareModel: SkillAllCompareModel?
)
