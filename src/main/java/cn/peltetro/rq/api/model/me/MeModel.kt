/*
 * Declares the shape of a JSON object that Moshi reads into one MeModel, with nested lists and
 * objects typed by other model classes.
 */
package cn.peltetro.rq.api.model.me

import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeModel(
    @Json(name = "vip_purchase_from") var vipFrom: Int?,
    var is7yearDiscount: Boolean?,
    @Json(name = "ad_photo_url") var adPhotoUrl: String?,
    @Json(name = "ad_ref_url") var adUrl: String?,
    var avatarFrameId: Int? = null,
    @Json(name = "full_name") var name: String? = null,
    @Json(name = "isVip") var isVIP: Boolean? = null,
    @Json(name = "runlevel") var runlevel: Double? = null,
    @Json(name = "photo_url") var photoUrl: String? = null,
    @Json(name = "badgeLv") var badgeLevel: Int? = null,

    @Json(name = "todayWorkouts") var todayWorkouts: List<TodayWorkoutModel>? = null,
    @Json(name = "activities") var activities: List<MeRecordModel>? = null,

    @Json(name = "condition") var condition: ConditionModel? = null,
    @Json(name = "conditionIndex") var conditionIndex: Int? = null,
    @Json(name = "isConnectDevice") var isConnectDevice: Boolean? = null,
    @Json(name = "isLogin") var isLogin: Boolean? = null,
    @Json(name = "isNew") var isNew: Boolean? = null,

    @Json(name = "notificationCnt") var notificationCount: Int? = null,
    @Json(name = "sentence") var sentence: SentenceModel? = null
)
