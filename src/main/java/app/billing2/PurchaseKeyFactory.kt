/*
 * Builds a string key by joining purchase.b() and purchase.f() with a pipe.
 */
package app.billing2

import com.android.billingclient.api.Purchase

class PurchaseKeyFactory {

    fun toKey(purchase: Purchase): String {
        return purchase.b() + "|" + purchase.f()
    }

}
