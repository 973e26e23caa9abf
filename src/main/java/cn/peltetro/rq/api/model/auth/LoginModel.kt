/*
 * Holds a nullable user id and access token, read from the JSON keys user_id and access_token.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginModel(
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "access_token") val token: String?
)
