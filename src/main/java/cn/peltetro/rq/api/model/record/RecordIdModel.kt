/*
 * Holds the optional numeric record id carried under the recordId key.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordIdModel(
    @Json(name = "recordId") val recordId: Int?,
)
