/*
 * Mutable holder for a token read from key "id_token" and an email, both defaulting to null.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleDataModel(
    @Json(name = "id_token")
    var idToken: String? = null,
    var email: String? = null
)
