package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 所有的跑团信息
 *
 * @param joinedGroups 我加入的跑团
 * @param publicGroups 公开的跑团
 */
@JsonClass(generateAdapter = true)
data class AllGroupsModel(
    @Json(name = "top") val topGroups: List<GroupModel>?,
    @Json(name = "my") val joinedGroups: List<GroupModel>?,
    @Json(name = "public") val publicGroups: List<GroupModel>?,
    @Json(name = "subscribe") val subscribeGroups: List<GroupModel>?,
)
