package cn.peltetro.rq.api.model.me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User data model
 * @param badgeLevel Badge level
 * @param conditionIndex Running condition number
 * @param name Full name
 * @param isBadge True if badges are available
 * @param isItunes True if the user come from iTunes
 * @param isRecord True if the user has completed a record
 * @param isRunlevel True if the user has completed an assessment
 * @param isVIP True if the user is premium user
 * @param photoUrl URL string of avatar photo.
 * @param runlevel RQ level (score) of the current user.
 * @param latestRecordModel Latest record object
 * @param conditionModel Condition object
 * @param sentenceModel Slogan object
 */
@JsonClass(generateAdapter = true)
data class RunnerModel(
    @Json(name = "badgeLv") var badgeLevel: Int? = null,
    @Json(name = "conditionIndex") var conditionIndex: Int? = null,
    @Json(name = "full_name") var name: String? = null,
    @Json(name = "isBadge") var isBadge: Boolean? = null,
    @Json(name = "isItunes") var isItunes: Boolean? = null,
    @Json(name = "isRecord") var isRecord: Boolean = false,
    @Json(name = "isRunlevel") var isRunlevel: Boolean? = null,
    @Json(name = "isVip") var isVIP: Boolean? = null,
    @Json(name = "photo_url") var photoUrl: String? = null,
    @Json(name = "runlevel") var runlevel: Double? = null,
    @Json(name = "record") var latestRecordModel: LatestRecordModel? = null,
    @Json(name = "condition") var conditionModel: ConditionModel? = null,
    @Json(name = "sentence") var sentenceModel: SentenceModel? = null
)
