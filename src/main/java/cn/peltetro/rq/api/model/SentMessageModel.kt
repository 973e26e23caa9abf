/*
 * Holds one sent message whose six properties are all non-null, so its adapter rejects JSON in
 * which any of the six keys is missing or null.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentMessageModel(
        val id: Int,
        @Json(name = "msg") val message: String,
        @Json(name = "receiver_id") val receiverId: Int,
        @Json(name = "record_id") val recordId: Int,
        @Json(name = "sender_id") val senderId: Int,
        @Json(name = "sent_at") val sentAt: String
)
