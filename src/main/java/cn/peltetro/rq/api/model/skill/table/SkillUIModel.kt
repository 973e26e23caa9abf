/*
 * Holds a title, a unit and an article id, without JSON annotations.
 */
package cn.peltetro.rq.api.model.skill.table

data class SkillUIModel(
    val title: String,
    val unit: String,
    val articleId: Int,
)
