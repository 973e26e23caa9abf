/*
 * Wraps a Purchase so that equality and hashing follow the wrapped purchase, letting a wrapper
 * match another wrapper or the raw Purchase it holds. Token and SKU list are read once at
 * construction.
 */
package app.billing2

import com.android.billingclient.api.Purchase

class PurchaseWrapper(
    data: Purchase
) {

    val purchase: Purchase = data

    private val purchaseToken: String = data.purchaseToken

    private val skus: ArrayList<String> = data.skus

    var state: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PurchaseWrapper -> {
                purchase == other.purchase
            }
            is Purchase -> {
                purchase == other
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return purchase.hashCode()
    }

}
