/*
 * Carries a nullable joinStatus code read from JSON; it has no default value.
 */
package cn.peltetro.rq.api.model.discover.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinStatusModel(
    @Json(name = "joinStatus")
    val joinStatus: Int?
)
