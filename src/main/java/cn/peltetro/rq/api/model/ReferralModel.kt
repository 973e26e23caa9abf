/*
 * Holds referral data read from JSON, where every field may be absent or null and two keys differ
 * from their property names.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralModel(
    @Json(name = "code")
    val code: String?,
    @Json(name = "invitedCnt")
    val invitedCount: Int?,
    @Json(name = "rewardedCnt")
    val rewardedCount: Int?,
    @Json(name = "url")
    val url: String?
)
