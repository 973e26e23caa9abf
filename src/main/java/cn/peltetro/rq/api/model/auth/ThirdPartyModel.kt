/*
 * Holds one nullable userAuthId, read from a JSON key of the same name.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdPartyModel(
    val userAuthId: Int?
)
