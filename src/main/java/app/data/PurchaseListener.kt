package app.data

import app.billing2.PurchaseWrapper
import com.android.billingclient.api.Purchase

interface PurchaseListener {
    // Wraps each purchase and reports it through onPurchaseResult
    fun onPurchasesUpdated(vararg purchases: Purchase) {
        purchases.forEach { onPurchaseResult(PurchaseWrapper(it)) }
    }

    /**
     * Single-item callback; the vararg default above never calls it.
     */
    fun onPurchaseUpdated(item: Purchase)

    fun onPurchaseResult(purchase: PurchaseWrapper)
}
