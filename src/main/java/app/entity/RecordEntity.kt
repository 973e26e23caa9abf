/*
 * Describes one training record: who owns it, its timing, distance and effort figures, heart-rate
 * zones, shoes, power and weather. Only frameId and isFullDownloaded are var, so only they can
 * change after construction.
 */
package app.entity

import cn.peltetro.rq.api.model.HrZoneModel
import cn.peltetro.rq.api.model.PowerModel

/**
 * Besides the ids and isFullDownloaded, only trainingAt, distance and totalTime are non-null;
 * every other field may be absent.
 */
data class RecordEntity(
    var frameId: Int?,
    val recordId: Int,
    val userId: Int,
    val userName: String?,
    val photoUrl: String?,
    val recordPhotoUrl: String?,
    val name: String?,
    val type: Int?,
    val privacy: Int?,
    val calorie: Int?,
    val trainingAt: String,
    val runLevel: Double?,
    val distance: Int,
    val avgSpeed: Double?,
    val totalPoint: Double?,
    val totalTime: Int,
    val avgHr: Double?,
    val ascent: Int?,
    val descent: Int?,
    val feedback: Int?,
    val noRunLevelReason: Int?,
    val description: String?,
    val tempDescription: String?,
    val hrZones: List<HrZoneModel>?,
    val shoes: ShoesEntity?,
    val power: PowerModel?,
    val isVIP: Boolean?,
    val isCoach: Boolean?,
    val temperature: Double?,
    val humidity: Double?,
    var isFullDownloaded: Boolean,
    val hasFat: Boolean?,
    val noFatReason: String?
)
