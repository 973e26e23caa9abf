package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 过往跑力数据实体对象
 */
@JsonClass(generateAdapter = true)
data class HistoryOfRunlevelModel(
    @Json(name = "rlArr") val runlevelArray: List<RunlevelHistoryModel>?
)
