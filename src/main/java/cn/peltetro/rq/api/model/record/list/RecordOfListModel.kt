package cn.peltetro.rq.api.model.record.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

// 单个跑步记录对应的数据结构
@JsonClass(generateAdapter = true)
data class RecordOfListModel(
    @Json(name = "ts_training_at")
    var timestamp: Double? = null,
    @Json(name = "tz_offset_m")
    var minutesFromGMT: Int? = null,
    @Json(name = "distance")
    var distance: Int? = null,
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "realtime_runlevel")
    var runlevel: Double? = null,
    @Json(name = "sport_id")
    var sportId: Int? = null,
    @Json(name = "total_time")
    var totalTime: Int? = null,
    @Json(name = "training_at")
    var trainingAt: String? = null,
    @Transient
    var date: Date? = null,
    @Transient
    var isMonth: Boolean = false   // 是否是月数据，不参与JSON序列化
)
