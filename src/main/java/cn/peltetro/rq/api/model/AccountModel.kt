package cn.peltetro.rq.api.model

import com.squareup.moshi.Json

/**
 * The account as GET/POST /v1/user return it. Every field may be absent; the flags the server
 * sends as 0/1 stay Int (callers turn them into Boolean).
 */
data class AccountModel(
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "photo_url") val photoUrl: String? = null,
    @Json(name = "record_privacy") val recordPrivacy: Int? = null,
    @Json(name = "is_allow") val isSendWatch: Int? = null,
    @Json(name = "is_ranking") val isRank: Int? = null,
    @Json(name = "rq_money") val rqMoney: Int? = null,
    @Json(name = "isVip") val isVIP: Boolean? = null,
    @Json(name = "vip_due_at") val vipDueAt: String? = null,
    @Json(name = "is_coach") val isCoach: Boolean? = null,
    @Json(name = "coach_due_at") val coachDueAt: String? = null,
    @Json(name = "is_google_play_subscribe") val isGooglePlaySubscribe: Boolean? = null,
)
