/*
 * Shows the subscription plans from the Play Billing library in a list and lets the user buy or
 * switch plans. On view creation it opens the database, wires the list, then connects the billing
 * client; a successful connection queries product details, sorted by price into the adapter, and
 * the user's existing subscriptions. A purchase update or purchase query saves the purchased items
 * to the database and posts the latest one to the server through PurchaseViewModel. Only after the
 * server reports success are those purchases acknowledged and the user refetched. The fields
 * purchasedProductId, purchaseToken and purchases are shared by all these callbacks, and the last
 * callback to run decides their values.
 */
package cn.peltetro.rq.page.more.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubscriptionBinding
import app.converter.AppExecutors
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.ext.showInfoDialog
import app.format.ExecutorHolder
import app.prefs.PrefHelper
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.adapter.SubscriptionAdapter
import cn.peltetro.rq.api.model.PurchaseModel
import cn.peltetro.rq.api.model.upgrade.PremiumsModel
import cn.peltetro.rq.api.model.upgrade.ProductModel
import cn.peltetro.rq.database.AppDatabase
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.viewModel.PurchaseViewModel
import cn.peltetro.rq.viewModel.more.UserViewModel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.peltetro.peltetro.R
import com.squareup.moshi.Moshi
import kotlin.collections.listOf
import kotlin.comparisons.compareValues
import androidx.navigation.fragment.findNavController
import app.json.EnumJsonAdapterFactory

class SubscriptionFragment : BaseFragment(), PurchasesUpdatedListener, SubscriptionAdapter.OnSubscribeListener {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: SubscriptionAdapter
    private lateinit var billingClient: BillingClient
    /**
     * Product details from the latest non-empty query, already sorted by price; list positions in
     * the adapter index into it, so it must stay in the same order as the adapter's list.
     */
    private var productDetailsList : List<ProductDetails>? = null
    private var database: AppDatabase? = null
    private var purchasedProductId: String? = null  // productId of the current subscription
    /**
     * Token of the current subscription; when set together with purchasedProductId,
     * launchBillingFlow turns a new purchase into a replacement of this one.
     */
    private var purchaseToken: String? = null
    /**
     * Holds only the PURCHASED entries from the last handlePurchases call; savePurchases and
     * acknowledgePurchases read it later, so each new handlePurchases call replaces what a pending
     * acknowledgement will act on.
     */
    private val purchases = mutableListOf<Purchase>()

    val purchaseViewModel: PurchaseViewModel by viewModels()
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Delay before the next reconnect attempt, doubled each time a retry is scheduled.
     */
    private var retryDelayMs = 1000L

    private var _binding: SubscriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val  binding: SubscriptionBinding
        get() = _binding!!

    /**
     * Builds the server request from the last purchase in the list and its first product id; the
     * user id falls back to 0 when the preference is missing, and orderId is added only when the
     * purchase has one.
     */
    private fun apiPostPurchase(purchases: List<Purchase>) {
        Log.d(app.ext.logTag(this), "apiPostPurchase, purchases: $purchases")
        val purchase = purchases.last()
        val purchaseMap = hashMapOf<String, Any>()
        purchaseMap["userId"] = PrefHelper.getInt("USER_ID", 0)
        purchaseMap["productId"] = purchase.products.first()
        purchase.orderId?.let { purchaseMap["orderId"] = it }
        purchaseMap["purchaseToken"] = purchase.purchaseToken
        purchaseViewModel.postPurchase(purchaseMap)
    }

    /**
     * Fourteen product ids; SKUS lists all of them, but in this class it is only read for its size
     * in a log line, while the query list is built separately in BillingSetupListener.
     */
    object PremiumSkus {
        const val Premium_monthly = "premium_monthly"
        const val Premium_quarterly = "premium_quarterly"
        const val Premium_half_yearly = "premium_half_yearly"
        const val Premium_yearly = "premium_yearly"
        const val First_offer_mon = "first-offer-for-monthly"
        const val First_offer_qua = "first-offer-for-quarterly"
        const val First_offer_half = "first-offer-for-half-yearly"
        const val First_offer_year = "first-offer-for-half-yearly"
        const val rq7years_offer_monthly = "rq7year-from-monthly"
        const val rq7years_offer_quarterly = "rq7year-from-quarterly"
        const val rq7years_offer_half_yearly = "rq7year-from-half-yearly"
        const val rq7years_offer_yearly = "rq7year-from-yearly"
        const val rq7years_subscription = "premium_rq7years"
        const val rq7years_afterDiscount = "premium-rq7years-discount"
        val SKUS = listOf(Premium_monthly, Premium_quarterly, Premium_half_yearly, Premium_yearly, First_offer_mon, First_offer_qua, First_offer_half, First_offer_year, rq7years_offer_monthly, rq7years_offer_quarterly, rq7years_offer_half_yearly, rq7years_offer_yearly, rq7years_subscription, rq7years_afterDiscount)
    }

    /**
     * Orders products by the price of their last pricing phase in their last offer, in micros. For
     * example, 90000000 sorts before 150000000. A product with no offers yields null, and
     * compareValues puts null ahead of any price.
     */
    private class PriceComparator : Comparator<ProductDetails> {
        override fun compare(o1: ProductDetails, o2: ProductDetails): Int {
            return compareValues(priceOf(o1), priceOf(o2))
        }

        private fun priceOf(product: ProductDetails): Double? {
            return product.subscriptionOfferDetails?.last()?.pricingPhases?.pricingPhaseList?.last()?.priceAmountMicros?.toDouble()
        }
    }

    /**
     * Offers the discounted 7-year product once product details arrive. It skips the offer when
     * that product is already the current subscription or was not returned by the query. It is
     * only queried when both the VIP and 7-year preferences are true. The neutral button has no
     * listener, so it just closes the dialog.
     */
    private fun showDiscountDialog(){
        if(purchasedProductId !=null && purchasedProductId == PremiumSkus.rq7years_subscription){
            return
        }
        val  discountProduct = productDetailsList?.firstOrNull{it.productId == PremiumSkus.rq7years_subscription} ?: return
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("期間限定優惠")
                .setMessage("恭喜您獲得 RQ 7 週年優惠，可以用 NTD 1,990 元的優惠價，預付獲得一年的白金會員，現省 1,000 元（到期後才會以原價 2,990 續訂）")
                .setPositiveButton("使用優惠"){dialog, which -> launchDiscountFlow(discountProduct, dialog, which) }
                .setNeutralButton(getString(R.string.got_it), null)
                .create()
                .show()
        }
    }

    /**
     * Both dialog parameters are ignored; the AlertDialog closes itself after the positive button,
     * and the purchase continues through launchBillingFlow like a list tap.
     */
    private fun launchDiscountFlow(discountProduct: ProductDetails, dialog: DialogInterface, which: Int){
        launchBillingFlow(discountProduct)
    }


    /**
     * Returns false without doing anything when the client is already connected; otherwise it
     * shows the loader and starts an asynchronous connection. BillingSetupListener then reads the
     * VIP flags captured here.
     */
    private fun connectBillingClient(): Boolean {
        return if (billingClient.isReady) {
            false
        } else {
            showLoading()
            val isVip = PrefHelper.getBoolean("IS_VIP", false)
            val is7Year = PrefHelper.getBoolean("IS_7_YEAR", false)

            billingClient.startConnection(BillingSetupListener(isVip, is7Year, this))
            true
        }
    }


    /**
     * Receives the connection result. On success it queries the eight base products, or fourteen
     * when both preference flags are true. It then starts the product-details and purchase queries
     * in parallel. Failures hide the loader and show a dialog on the main thread. A lost
     * connection hands control to scheduleRetry, which reconnects through connectBillingClient.
     */
    private inner class BillingSetupListener(
        private val isVip: Boolean,
        private val is7Year: Boolean,
        private val fragment: SubscriptionFragment?
    ) : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Log.d(app.ext.logTag(this), "Thread - ${Thread.currentThread().name} Billing setup finished")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.d(app.ext.logTag(this), "onBillingSetupFinished successfully")
                    Log.d(app.ext.logTag(this), "PremiumSku size: ${PremiumSkus.SKUS.size}")
                    val productList = mutableListOf(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.Premium_monthly).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.Premium_quarterly).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.Premium_half_yearly).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.Premium_yearly).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.First_offer_mon).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.First_offer_qua).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.First_offer_half).setProductType(BillingClient.ProductType.SUBS).build(),
                        QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.First_offer_year).setProductType(BillingClient.ProductType.SUBS).build(),

                    )
                    // The six anniversary products are added only when both flags are true; with
                    // either flag false, the 7-year product never reaches productDetailsList, so
                    // showDiscountDialog returns early.
                    if (isVip && is7Year) {
                        productList.add(
                                QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_offer_monthly).setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        productList.add(
                                QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_offer_quarterly).setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        productList.add(
                                QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_offer_half_yearly).setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        productList.add(
                                QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_offer_yearly).setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        productList.add(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_subscription).setProductType(BillingClient.ProductType.SUBS).build()
                        )
                        productList.add(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(PremiumSkus.rq7years_afterDiscount).setProductType(BillingClient.ProductType.SUBS).build()
                        )
                    }
                    // Both queries run asynchronously and report back through the main thread
                    // executor, so their handlers can finish in either order.
                    fragment?.queryProductDetails(productList)
                    fragment?.queryPurchases()
                }

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    fragment?.dismissLoading()
                    Log.d(app.ext.logTag(this), "onBillingSetupFinished but UNAVAILABLE: ${billingResult.debugMessage}")
                    ExecutorHolder.mainThreadExecutor.execute { fragment?.let { showBillingUnavailable(it, billingResult) } }
                }
                else -> {
                    fragment?.dismissLoading()
                    Log.d(app.ext.logTag(this), "onBillingSetupFinished but not ok: ${billingResult.debugMessage}")
                    ExecutorHolder.mainThreadExecutor.execute { fragment?.let { showBillingNotOk(it, billingResult) } }
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            fragment?.scheduleRetry()
        }

        private fun showBillingUnavailable(fragment: SubscriptionFragment, billingResult: BillingResult) {
            fragment.showInfoDialog("BILLING_UNAVAILABLE", billingResult.debugMessage)
        }

        private fun showBillingNotOk(fragment: SubscriptionFragment, billingResult: BillingResult) {
            fragment.showInfoDialog("onBillingSetupFinished but not ok", billingResult.debugMessage)
        }
    }


    /**
     * Posts a reconnect on the main looper. Successive calls wait 1000 ms, then 2000 ms, then 4000
     * ms, because the delay doubles after each scheduling.
     */
    private fun scheduleRetry() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            connectBillingClient()
        }, retryDelayMs)
        retryDelayMs *= 2
    }

    /**
     * Receives the result of a billing flow. On OK, the loop leaves purchasedProductId and
     * purchaseToken holding the last purchase's values before the purchases go to handlePurchases.
     * ITEM_ALREADY_OWNED records the same fields, then re-queries purchases so the owned
     * subscription goes through the normal query path. UI feedback is posted to the main thread.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                AppExecutors.get().mainThreadExecutor.execute { showServiceDisconnected() }
                // Reconnects right away, unlike onBillingServiceDisconnected, which waits for the
                // scheduled retry.
                connectBillingClient()
            }

            BillingClient.BillingResponseCode.OK -> {
                Log.d(app.ext.logTag(this), "purchase success")
                if (purchases != null) {
                    for (purchase in purchases) {
                        Log.d(app.ext.logTag(this), "orderId: ${purchase.orderId}")
                        Log.d(app.ext.logTag(this), "purchaseToken: ${purchase.purchaseToken}")
                        Log.d(app.ext.logTag(this), "originalJson: ${purchase.originalJson}")
                        Log.d(app.ext.logTag(this), "products: ${purchase.products}")
                        purchasedProductId = purchase.products.first()
                        purchaseToken = purchase.purchaseToken
                    }
                    handlePurchases(purchases)
                } else return
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.d(app.ext.logTag(this), "purchase error: USER_CANCELED")
                AppExecutors.get().mainThreadExecutor.execute { showUserCancelled() }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.d(app.ext.logTag(this), "purchase ITEM_ALREADY_OWNED")
                if(purchases != null){
                    for (purchase in purchases) {
                        Log.d(app.ext.logTag(this), "orderId: ${purchase.orderId}")
                        Log.d(app.ext.logTag(this), "purchaseToken${purchase.purchaseToken}")
                        Log.d(app.ext.logTag(this), "originalJson: ${purchase.originalJson}")
                        purchasedProductId = purchase.products.first()
                        purchaseToken = purchase.purchaseToken
                    }
                    queryPurchases()
                } else return
            }
            else -> {
                Log.d(app.ext.logTag(this), "purchase error: ${billingResult.debugMessage}")
                AppExecutors.get().mainThreadExecutor.execute { showPurchaseError(billingResult) }
            }
        }
    }

    private fun showServiceDisconnected() {
        // Posted callbacks can run after the fragment is detached, so each UI helper bails out
        // when the fragment is not added.
        if (!isAdded) {
            return
        }

        showSnackbar("SERVICE_DISCONNECTED")
    }

    private fun showUserCancelled() {
        if (!isAdded) {
            return
        }

        showSnackbar(getString(R.string.you_have_cancelled))
    }

    private fun showPurchaseError(billingResult: BillingResult) {
        if (!isAdded) {
            return
        }

        showInfoDialog("purchase error", billingResult.debugMessage)
    }

    /**
     * Filters the given purchases down to PURCHASED ones in the purchases field; PENDING ones are
     * only logged and are never saved, posted or acknowledged.
     */
    private fun handlePurchases(purchases : List<Purchase>) {
        showLoading()
        this.purchases.clear()

        for (purchase in purchases) {
            // Check if the purchase state is PURCHASED, not PENDING (PENDING = payment method yet to charge)
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Valid purchase
                this.purchases.add(purchase)
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Log.d(app.ext.logTag(this), "Received a pending purchase of SKU: ${purchase.products.first()}")
            }

            // Both calls sit inside the loop, so they run once per input purchase, each time with
            // the purchases collected so far.
            AppExecutors.get().diskIOExecutor.execute { savePurchases() }
            apiPostPurchase(this.purchases)
        }
    }

    private fun savePurchases() {
        // Without a database nothing is written; the DAO receives the retained purchases as a
        // vararg array.
        val purchaseDao = database?.recordTrkptDao ?: return
        purchaseDao.onPurchasesUpdated(*purchases.toTypedArray())
    }

    private fun queryProductDetails(productList: MutableList<QueryProductDetailsParams.Product>) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)

        // The result arrives in a callback and is forwarded to the main thread, because the
        // handler touches the adapter and dialogs.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
            onProductDetailsResponse(billingResult, productDetailsList)
        }
    }

    private fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        Log.d(app.ext.logTag(this), "queryProductDetailsAsync")
        AppExecutors.get().mainThreadExecutor.execute { handleProductDetails(billingResult, productDetailsList) }
    }

    /**
     * On OK with a non-empty list, sorts by PriceComparator and hands the same list to both the
     * field and the adapter, so tap positions map to the right product. An empty list leaves the
     * previous products in place, but the loader is still dismissed and the discount offer still
     * checked.
     */
    private fun handleProductDetails(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList.isNotEmpty()) {
                Log.d(app.ext.logTag(this), "productDetailsList size: ${productDetailsList.size}")
                if (productDetailsList.size >  1 ) {
                    productDetailsList.sortWith(PriceComparator())
                }

                this.productDetailsList = productDetailsList
                adapter.setProductList(productDetailsList)
            }
            dismissLoading()
            showDiscountDialog()
        } else {
            dismissLoading()
            Log.d(app.ext.logTag(this), "querySkuDetailsAsync error: ${billingResult.debugMessage}")
            showInfoDialog("querySkuDetailsAsync error", billingResult.debugMessage)
        }
    }

    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { billingResult, purchases ->
            onPurchasesResponse(billingResult, purchases)
        }
    }

    private fun onPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        AppExecutors.get().mainThreadExecutor.execute { handleQueriedPurchases(billingResult, purchases) }
    }

    /**
     * Each queried purchase's JSON is parsed with Moshi into PurchaseModel; after the loop,
     * purchasedProductId and purchaseToken reflect the last purchase in the list. The adapter
     * marks that product as selected.
     */
    private fun handleQueriedPurchases(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        Log.d(app.ext.logTag(this), "queryPurchases: ${billingResult.debugMessage}")
        for (purchase in purchases) {
            Log.d(app.ext.logTag(this), "originalJson: ${purchase.originalJson}")
            val moshi = Moshi.Builder()
                .add(EnumJsonAdapterFactory())
                .build()
            val jsonAdapter = moshi.adapter(PurchaseModel::class.java)
            val purchaseModel = jsonAdapter.fromJson(purchase.originalJson)
            Log.d(app.ext.logTag(this), "queryPurchase productId: ${purchaseModel?.productId}")
            purchasedProductId = purchaseModel?.productId
            purchaseToken = purchaseModel?.purchaseToken

            purchasedProductId?.let { adapter.setSelectedProductId(it) }

            // Called once per queried purchase, each time with the whole list; with no active
            // subscriptions the loop body never runs and nothing is saved or posted.
            handlePurchases(purchases)
        }
    }

    private fun initBillingClient() {
        // Without a context the client is never built, and any later billingClient access would
        // throw because the property is lateinit.
        val context = context ?: return
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        connectBillingClient()
    }

    private fun initDatabase() {
        // Also starts the view-model observers here, which relies on viewLifecycleOwner, so this
        // must run from onViewCreated or later.
        database = AppDatabase.getInstance(MyApplication.getContext())
        observeViewModels()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.subscriptionRecyclerView.layoutManager = layoutManager
        binding.subscriptionRecyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = SubscriptionAdapter(this)
        binding.subscriptionRecyclerView.adapter = adapter
    }

    private fun setupViews() {
        binding.subscriptionBackButton.setOnClickListener { onBackClicked(it) }
        setupRecyclerView()
    }

    private fun onBackClicked(view: View) {
        val activity = activity ?: return
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * A successful server post of the purchase is what triggers acknowledgement of the retained
     * purchases and a user refresh. A message result hides the loader and shows the message as a
     * snackbar.
     */
    private fun observeViewModels() {
        userViewModel.user.observe(viewLifecycleOwner) { success ->
            if (success) {
                dismissLoading()
            }
        }

        purchaseViewModel.getPurchaseResult().observe(viewLifecycleOwner) { success ->
            dismissLoading()

            if (success) {
                acknowledgePurchases(purchases)
                userViewModel.fetchUser()
            }
        }

        purchaseViewModel.getPurchaseMessageResult().observe(viewLifecycleOwner) { data ->
            dismissLoading()
            showSnackbar(data)
        }
    }

    /**
     * Purchases already marked acknowledged update the selected product on the main thread. Every
     * purchase, including those, is then sent an acknowledge request, and each response goes to
     * onAcknowledgeResponse.
     */
    private fun acknowledgePurchases(purchases: MutableList<Purchase>) {
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                AppExecutors.get().mainThreadExecutor.execute { onPurchaseAcknowledgedLocally(purchase) }
            }

            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                onAcknowledgeResponse(purchase, billingResult)
            }
        }
    }

    private fun onPurchaseAcknowledgedLocally(purchase: Purchase) {
        Log.d(app.ext.logTag(this), "purchase isAcknowledged: ${purchase.products.first()}")
        purchasedProductId = purchase.products.first()
        purchaseToken = purchase.purchaseToken
        adapter.setSelectedProductId(purchase.products.first())
        dismissLoading()
    }

    /**
     * Always hides the loader. On OK it records the purchase in the database off the main thread
     * and marks the product selected. Otherwise it shows the error in a dialog.
     */
    private fun onAcknowledgeResponse(purchase: Purchase, billingResult: BillingResult) {
        AppExecutors.get().mainThreadExecutor.execute { hideLoading() }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(app.ext.logTag(this), "acknowledgePurchase success")
            AppExecutors.get().diskIOExecutor.execute { markPurchaseSynced(purchase) }
            AppExecutors.get().mainThreadExecutor.execute { onPurchaseSuccess(purchase) }
        } else {
            Log.d(app.ext.logTag(this), "acknowledgePurchase error: ${billingResult.debugMessage}")
            AppExecutors.get().mainThreadExecutor.execute { showAcknowledgeError(billingResult) }
        }
    }

    private fun hideLoading() {
        dismissLoading()
    }

    private fun markPurchaseSynced(purchase: Purchase) {
        database?.recordTrkptDao?.onPurchaseUpdated(purchase)
    }

    private fun onPurchaseSuccess(purchase: Purchase) {
        adapter.setSelectedProductId(purchase.products.first())
        showSnackbar(getString(R.string.subscription_success))
    }

    private fun showAcknowledgeError(billingResult: BillingResult) {
        showInfoDialog("acknowledgePurchase error", billingResult.debugMessage)
    }

    // implement OnSubscribeListener
    override fun onProductClick(position: Int) {
        // Taps arrive as adapter positions into productDetailsList; taps before the list loads, or
        // past its end, are ignored.
        Log.d(app.ext.logTag(this), "onSubscribeTap position: $position")
        val productDetails = productDetailsList ?: return
        val boughtProductPosition =
            if (position >= productDetails.size) {
                return
            } else {
                position
            }
        val productDetail = productDetails[boughtProductPosition]
        Log.d(app.ext.logTag(this), "titleTextView: ${productDetail.title}")

        val productId = productDetail.productId

        // Tapping the product that is already the current subscription shows a snackbar instead of
        // a purchase, except for premium_yearly, which always goes to the billing flow. The title
        // is cut before " (", so "Monthly (App)" becomes "Monthly" for the message.
        if (purchasedProductId != "premium_yearly" && purchasedProductId != null && productId == purchasedProductId) {
            val subscriptionTitle = productDetail.title.substring(0 , productDetail.title.indexOf(" ("))
            val formattedString = String.format(getString(R.string.already_subscribed), subscriptionTitle )
            showSnackbar(formattedString)

        } else {
            launchBillingFlow(productDetails[boughtProductPosition])
        }

    }

    private fun launchBillingFlow(productDetail: ProductDetails) {
        Log.d(app.ext.logTag(this), "launchBillingFlow")
        Log.d(app.ext.logTag(this), "name: ${productDetail.name}")
        Log.d(app.ext.logTag(this), "subscriptionOfferDetails: ${productDetail.subscriptionOfferDetails}")
        // Always uses the first offer of the product; a product without offers leaves the tap
        // silently ignored.
        val offerToken = productDetail.subscriptionOfferDetails?.first()?.offerToken ?: return

        // Create the product details params
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .setOfferToken(offerToken)
                .build()
        )

        // Create the billing flow params
        var billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Handle subscription updates
        if (purchasedProductId != null && purchaseToken != null) {
            Log.d(app.ext.logTag(this), "purchasedProductId: $purchasedProductId")

            // With an existing subscription the new purchase replaces the old token right away and
            // charges the full price, rather than starting a second subscription.
            val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchaseToken!!)
                .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                .build()

            billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                .build()
        }

        // Launch the billing flow
        val activity = activity as Activity
        // The result of this flow is delivered to onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after the view is destroyed;
        // binding must not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: observers need the view lifecycle, and the adapter from setupViews must
        // exist before billing callbacks call setProductList or setSelectedProductId.
        initDatabase()
        setupViews()
        initBillingClient()
    }

    /**
     * Builds one ProductModel per loaded product, in the sorted list order, from the first pricing
     * phase of the first offer. Missing offers give null price fields, and an unloaded list gives
     * an empty product list. The model is passed to the terms screen through navigation.
     */
    override fun onTermsClick() {
        val productModel = PremiumsModel()
        val productModelList : MutableList<ProductModel> = mutableListOf()
        productDetailsList?.forEach { productDetail ->
            val model = ProductModel()
            val offerDetail = productDetail.subscriptionOfferDetails?.first()
            val price = offerDetail?.pricingPhases?.pricingPhaseList?.first()
            model.price = price?.formattedPrice
            model.priceCurrencyCode = price?.priceCurrencyCode
            productModelList.add(model)
        }
        productModel.products = productModelList
        val actionToTerms = SubscriptionFragmentDirections.toSubscribeTerm(productModel)
        findNavController().navigateIfActionExists(actionToTerms)
    }

}
