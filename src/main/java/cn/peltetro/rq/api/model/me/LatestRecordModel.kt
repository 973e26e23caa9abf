/*
 * Holds one training record as read from JSON, with Moshi generating its adapter from the
 * JsonClass annotation. Every property is nullable and defaults to null, so a key missing from the
 * JSON leaves its property null.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Json names bind the snake_case keys. Some properties differ from their keys, such as full_name
 * to userName, name to recordName and no_rl_reason to noRunlevelReason, so renaming a property
 * does not change the JSON key.
 */
@JsonClass(generateAdapter = true)
data class LatestRecordModel(
    @Json(name = "avg_hr") var avgHr: Int? = null,
    @Json(name = "avg_speed") var avgSpeed: Double? = null,
    @Json(name = "calorie") var calorie: Int? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "distance") var distance: Int? = null,
    @Json(name = "feedback") var feedback: Int? = null,
    @Json(name = "full_name") var userName: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "is_manual_updated") var isManualUpdated: Int? = null,
    @Json(name = "name") var recordName: String? = null,
    @Json(name = "no_rl_reason") var noRunlevelReason: Int? = null,
    @Json(name = "photo_url") var photoUrl: String? = null,
    @Json(name = "privacy") var privacy: Int? = null,
    @Json(name = "runlevel") var runlevel: Double? = null,
    @Json(name = "source_id") var sourceId: Int? = null,
    @Json(name = "total_point") var totalPoint: Double? = null,
    @Json(name = "total_time") var totalTime: Int? = null,
    @Json(name = "training_at") var trainingAt: String? = null,
    @Json(name = "type") var type: Int? = null,
    @Json(name = "user_id") var userId: Int? = null,
    @Json(name = "user_photo_url") var userPhotoUrl: String? = null
)
