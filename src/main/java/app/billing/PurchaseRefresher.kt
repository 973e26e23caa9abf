/*
 * Refreshes cached in-app purchases. It only proceeds when the billing library class can be found,
 * a holder is available and the connection flag is set. It then hands the holder a block under the
 * "inapp" key that saves the shared cache with the current tokens and clears it.
 */
package app.billing

import android.content.Context

object PurchaseRefresher
{
    //saves the cached purchases, then empties the cache
    private fun resetPurchaseCache()
    {
        val cache = BillingClientHolder.state.cache()
        PurchaseTokenProvider.save(cache, BillingClientHolder.state.tokens())
        cache.clear()
    }

    @JvmStatic
    fun refreshInAppPurchases(context: Context)
    {
        //nothing to do without the billing library
        LocaleHelper.findClassOrNull("com.android.billingclient.api.Purchase") ?: return

        val key = "inapp"
        val holder = BillingClientHolder.state.holder(context) ?: return

        if (BillingClientHolder.state.connected().get())
        {
            // With stored tokens the reset is attached through whenConnected, otherwise through
            // whenFailed; either path runs the same resetPurchaseCache.
            if (PurchaseTokenProvider.hasTokens())
                holder.whenConnected(key) {
                    resetPurchaseCache()
                }
            else
            {
                holder.whenFailed(key) {
                    resetPurchaseCache()
                }
            }
        }
    }
}
