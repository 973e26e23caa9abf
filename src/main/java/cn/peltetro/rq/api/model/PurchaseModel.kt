/*
 * Holds the fields of one purchase record, with a Moshi adapter requested through the JsonClass
 * annotation.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseModel(
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String,
)
