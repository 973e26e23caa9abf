/*
 * Pairs a provider name with an id, both nullable and read from same-named JSON keys.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectedModel(
        @Json(name = "id") val id: Int?,
        @Json(name = "provider") val provider: String?
)
