/*
 * Describes a workout's detail payload as decoded by Moshi, mapping snake_case JSON keys onto
 * property names that differ, such as is_export_device to canSendWatch and device to watches.
 * Every field is nullable with a null default, so absent keys decode to null, and the videos and
 * sessions lists may also hold null entries.
 */
package cn.peltetro.rq.api.model.training.workout.detail

import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutDetailModel(
    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "point")
    var point: Double? = null,

    @Json(name = "sec")
    var sec: Int? = null,

    @Json(name = "distance")
    var distance: Int? = null,

    @Json(name = "from")
    var from: String? = null,

    @Json(name = "is_sync")
    var isSyncSource: Boolean? = null,  // 是否允许同步到其他来源

    @Json(name = "is_export_device")
    var canSendWatch: Boolean? = null,  // 是否允许导出到手表

    @Json(name = "export_device_msg")
    var watchMessage: String? = null,

    @Json(name = "is_sync_device")
    var isSyncWatch: Boolean? = null,   // 允许同步手表

    @Json(name = "device")
    var watches: List<String>? = null,  // 使用的手表

    @Json(name = "videos")
    var videos: List<VideoDetailModel?>? = null,    // 视频教程

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "hold_date")
    var holdDate: String? = null,   // 课程日期

    @Json(name = "sessions")
    var sessions: List<Session?>? = null,   // 锻炼的小节与训练详情

    @Json(name = "sport_id")
    var sportId: Int? = null,

    @Json(name = "type")
    var type: Int? = null,

)
