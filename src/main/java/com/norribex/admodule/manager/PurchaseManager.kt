/*
 * Wraps the Play Billing client as a process-wide singleton that loads product details, starts
 * purchase flows and completes purchases by consuming or acknowledging them. Callers register
 * product ids with the setList builders, then call initBilling. initBilling creates the coroutine
 * scope, update listener and client, connects, fills the three product lists and stores VIP status
 * through DataSaveManager. The purchase entry points read those cached details, so they only work
 * once initBilling has finished. Results come back through the listener, which sends each purchase
 * through handlePurchase and then to the PurchaseCallback; onDestroyPurchase tears down client,
 * listener, callback and scope.
 */
package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.norribex.admodule.analytics.qonversion.QOnVersionConfig
import com.norribex.admodule.inter.PurchaseCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The private constructor means the only instance is the one built inside SingleHolder.
 */
class PurchaseManager private constructor() {

    companion object {
        val TAG = "PurchaseManager"
        /**
         * Copied from SingleHolder when the companion is first touched. Because it is a var,
         * assigning it changes which object later callers get.
         */
        var instance = SingleHolder.instance
    }

    private object SingleHolder {
        val instance = PurchaseManager()
    }

    /**
     * Null until initBilling runs and again after onDestroyPurchase. Most methods use safe calls
     * on it, so while it is null they quietly yield null, false or no callback.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds one receiver at a time: setCallback replaces any earlier one, and every outcome below
     * is reported only to whoever is set at that moment.
     */
    private var callback: PurchaseCallback? = null
    /**
     * Uses the Main dispatcher with a SupervisorJob, so a failing launched handler does not cancel
     * the other handlers in the scope.
     */
    private var coroutine: CoroutineScope? = null
    /**
     * Must be assigned before setupBillingClient runs, because the builder there unwraps it with
     * !! and would throw on null.
     */
    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    fun setCallback(callback: PurchaseCallback) {
        this.callback = callback
    }

    fun unRegisterCallBack() {
        this.callback = null
    }

    /**
     * iap holds one-time products that count toward ad removal in isPurchased, niap holds
     * consumables that handlePurchase consumes, and sub holds subscriptions.
     */
    private data class ProductLists(
        var iap: List<ProductDetails> = listOf(),
        var sub: List<ProductDetails> = listOf(),
        var niap: List<ProductDetails> = listOf()
    )

    /**
     * Each list is replaced wholesale by processPurchases and stays empty until product details
     * have been fetched.
     */
    private val productLists = ProductLists()

    /**
     * Filled by the setList builders and read only when processPurchases runs, so a change takes
     * effect at the next initBilling.
     */
    private data class QueryLists(
        val iap: MutableList<QueryProductDetailsParams.Product> = mutableListOf(),
        val sub: MutableList<QueryProductDetailsParams.Product> = mutableListOf(),
        val niap: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
    )

    private val queryLists = QueryLists()

    /**
     * With a null context it only logs and returns. Each call builds a new listener and client
     * that replace the earlier ones. Product lists and VIP status are refreshed only when the
     * connection reports OK; otherwise no callback fires.
     */
    suspend fun initBilling(context: Context?) {
        if (context == null) {
            Log.d(TAG, "initBilling: context null")
            return
        }

        /**
         * The scope is reused across calls and is only recreated after onDestroyPurchase has
         * nulled it.
         */
        if (coroutine == null) {
            coroutine = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }

        /**
         * Order matters: the listener has to exist before setupBillingClient hands it to the
         * builder.
         */
        setupPurchasesUpdatedListener()
        setupBillingClient(context)

        /**
         * Suspends until setup finishes. A disconnect before setup gives null, which fails the OK
         * check below.
         */
        val result = billingClient?.startConnectSuspend()
        if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
            // The lists must be filled before updateVipStatus, because isPurchased only counts
            // products found in productLists.iap.
            processPurchases()
            updateVipStatus(context)
        }
    }

    /**
     * Replaces the earlier id list instead of appending, and returns this so the calls can be
     * chained before initBilling.
     */
    fun setListIAP(list: List<String>): PurchaseManager {
        queryLists.iap.clear()
        queryLists.iap.addAll(list.map { getProductIAP(it) })
        return this
    }

    fun setListSUB(list: List<String>): PurchaseManager {
        queryLists.sub.clear()
        queryLists.sub.addAll(list.map { getProductSUB(it) })
        return this
    }

    /**
     * Consumables are also queried as INAPP. The only difference from setListIAP is which list
     * they land in, and that decides whether they are consumed or acknowledged.
     */
    fun setListNIAP(list: List<String>): PurchaseManager {
        queryLists.niap.clear()
        queryLists.niap.addAll(list.map { getProductIAP(it) })
        return this
    }

    /**
     * True when an owned INAPP product is in the iap list or any subscription is in PURCHASED
     * state. When reached from updateVipStatus the client already exists, so initBilling is not
     * run again.
     */
    private suspend fun isRemovedAds(context: Context?): Boolean {
        if (billingClient == null) initBilling(context)
        val isRemoved = withContext(Dispatchers.IO) {
            isPurchased() || isSubscribed()
        }
        Log.d(TAG, "isRemovedAds: $isRemoved")
        return isRemoved
    }

    /**
     * Looks only in the iap list. An invalid context returns with no callback, and an unknown id
     * reports onPurchaseFailed. The purchase outcome itself arrives later through the update
     * listener.
     */
    fun purchasePremium(context: Activity?, product: String) {
        if (!validatePurchaseContext(context)) {
            Log.e(TAG, "Invalid purchase context for premium purchase")
            return
        }

        val productDetails = getProductDetails(productLists.iap, product)
        if (productDetails == null) {
            Log.e(TAG, "Product details not found for premium: $product")
            callback?.onPurchaseFailed()
            return
        }

        Log.d(TAG, "Initiating premium purchase for: ${productDetails.productId}")
        launchPurchaseFlow(context!!, productDetails)
    }

    /**
     * Same flow as purchasePremium but searches the consumable niap list, so a completed purchase
     * is later consumed rather than acknowledged.
     */
    fun purchaseItem(context: Activity?, product: String) {
        if (!validatePurchaseContext(context)) {
            Log.e(TAG, "Invalid purchase context for item purchase")
            return
        }

        val productDetails = getProductDetails(productLists.niap, product)
        if (productDetails == null) {
            Log.e(TAG, "Product details not found for item: $product")
            callback?.onPurchaseFailed()
            return
        }

        Log.d(TAG, "Initiating item purchase for: ${productDetails.productId}")
        launchPurchaseFlow(context!!, productDetails)
    }

      /**
       * Searches only the sub list and passes on to launchSubscriptionFlow, which always uses the
       * product's first offer.
       */
      fun purchaseSub(activity: Activity?, product: String) {
        if (!validatePurchaseContext(activity)) {
            Log.e(TAG, "Invalid purchase context")
            return
        }

        val productDetails = getProductDetails(productLists.sub, product)
        if (productDetails == null) {
            Log.e(TAG, "Product details not found for: $product")
            callback?.onPurchaseFailed()
            return
        }

        Log.d(TAG, "Initiating subscription purchase for: ${productDetails.productId}")
        launchSubscriptionFlow(activity!!, productDetails)
    }

    // Restore purchases
    suspend fun restorePurchases(context: Context?) {
        // Initializes billing only if no client exists yet. The query that follows covers
        // subscriptions only, so owned one-time products do not count as restored.
        ensureBillingClientInitialized(context)
        queryPurchasesAndNotify()
    }

    // Purchase validation methods
    suspend fun checkPurchaseItemFirst(context: Context?, productId: String?): Boolean {
        return checkPurchaseHistory(context, productId, BillingClient.ProductType.INAPP)
    }

    suspend fun checkPurchaseSubFirst(context: Context?, productId: String?): Boolean {
        return checkPurchaseHistory(context, productId, BillingClient.ProductType.SUBS)
    }

    /**
     * Returns null while the client is not ready, even if product details are still cached.
     */
    fun getPrice(productId: String): String? {
        if (!isBillingClientReady()) return null
        return findPriceInProductLists(productId)
    }

    /**
     * The configured query lists and fetched product lists are not cleared, so a later initBilling
     * reuses the earlier setList configuration.
     */
    fun onDestroyPurchase() {
        billingClient?.endConnection()
        billingClient = null
        callback = null
        purchasesUpdatedListener = null
        coroutine?.cancel()
        coroutine = null
    }

    // Private helper methods
    private fun setupPurchasesUpdatedListener() {
        // Each update is handled in a coroutine on the scope. If the scope is null at that moment,
        // the update is dropped.
        purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
            coroutine?.launch {
                handlePurchaseUpdate(billingResult, list)
            }
        }
    }

    private fun setupBillingClient(context: Context) {
        // Pending purchases are enabled for one-time products, so handlePurchase can receive
        // purchases whose state is not yet PURCHASED.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(purchasesUpdatedListener!!)
            .build()
    }

    // Suspends until the billing service connection reports its setup result
    private suspend fun BillingClient.startConnectSuspend(): BillingResult? =
        suspendCancellableCoroutine { continuation ->
            this.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The isActive guard stops a second resume if both setup and disconnect fire,
                    // because resuming a continuation twice throws.
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                // A disconnect before setup resolves to null, and callers treat that as a failed
                // connection.
                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }

    private suspend fun processPurchases() {
        // The three queries run one after another. A query type with no configured ids, or a
        // failed query, leaves its existing list as it was.
        processProductList(queryLists.iap) { list ->
            productLists.iap = list
        }
        processProductList(queryLists.niap) { list ->
            productLists.niap = list
        }
        processProductList(queryLists.sub) { list ->
            productLists.sub = list
        }
        // Fires even when every query returned nothing, so receiving this callback does not mean
        // any products were loaded.
        callback?.onBillingSetupFinished()
    }

    private suspend fun processProductList(queryList: List<QueryProductDetailsParams.Product>,
                                           onResult: (List<ProductDetails>) -> Unit) {
        if (queryList.isEmpty()) return

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(queryList)
            .build()

        val result = withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(params)
        }

        // A null productDetailsList leaves the target list unchanged and nothing is logged.
        result?.productDetailsList?.let {
            onResult(it)
            Log.d(TAG, "Product details result: $it")
        }
    }

    private fun getProductIAP(product: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder()
            .setProductId(product)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    }

    private fun getProductSUB(product: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder()
            .setProductId(product)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Runs for every delivered purchase, including pending ones, before the state checks in
        // consumeItem and noConsume.
        QOnVersionConfig.onVersionPurchase()
        withContext(Dispatchers.IO) {
            // Consumable items are consumed, everything else is acknowledged
            if (purchase.products.any { isNIAPProduct(it) }) {
                consumeItem(purchase)
            } else {
                noConsume(purchase)
            }
        }
    }

    suspend fun consumeItem(purchase: Purchase) {
        // Only PURCHASED items are consumed. Pending ones return here with no callback.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val result = withContext(Dispatchers.IO) {
            billingClient?.consumePurchase(params)
        }

        // When the client is null the result is null, and no callback fires.
        result?.billingResult?.let { billingResult ->
            handleConsumeResult(billingResult, purchase)
        }
    }

    /**
     * Acknowledges non-consumable purchases and subscriptions. Already acknowledged or
     * not-yet-PURCHASED purchases return with no callback, and a non-OK acknowledgement also
     * reports nothing.
     */
    suspend fun noConsume(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) return

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val result = withContext(Dispatchers.IO) {
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        }

        if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
            DataSaveManager.singleInstance.setIsVip(true)
            callback?.onPurchaseSuccess()
        }
    }

    /**
     * On success it reports the first niap entry whose id is contained in one of the purchase's
     * product ids, along with the purchase quantity. If no entry matches, nothing is reported.
     */
    private fun handleConsumeResult(billingResult: BillingResult, purchase: Purchase) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetails = productLists.niap.firstOrNull { productDetails ->
                purchase.products.any { it.contains(productDetails.productId) }
            }
            productDetails?.let {
                callback?.onItemSuccess(it.productId, purchase.quantity)
            }
        } else {
            callback?.onPurchaseFailed()
        }
    }

    /**
     * Consumables and products missing from productLists.iap are ignored. If the product lists
     * have not loaded yet, the result is false.
     */
    suspend fun isPurchased(): Boolean {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val result = billingClient?.queryPurchasesAsync(queryPurchasesParams)
        return result?.purchasesList?.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    purchase.products.any { productId -> isIAPProduct(productId) }
        } ?: false
    }

    /**
     * Any subscription in PURCHASED state counts, whether or not its id is in productLists.sub.
     */
    suspend fun isSubscribed(): Boolean {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val result = billingClient?.queryPurchasesAsync(queryPurchasesParams)
        return result?.purchasesList?.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        } ?: false
    }

    private fun isIAPProduct(productId: String): Boolean {
        return productLists.iap.any { it.productId == productId }
    }

    fun isNIAPProduct(productId: String): Boolean {
        return productLists.niap.any { it.productId == productId }
    }

    private fun getProductDetails(productList: List<ProductDetails>, productId: String): ProductDetails? {
        return productList.firstOrNull { it.productId == productId }
    }

    /**
     * Tries sub first, then iap, then niap. For a subscription it takes the last pricing phase of
     * the last offer; for example, with a free trial followed by a monthly price of 4.99, it
     * returns the 4.99 price.
     */
    private fun findPriceInProductLists(productId: String): String? {
        return productLists.sub.find { it.productId == productId }
            ?.subscriptionOfferDetails?.lastOrNull()
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()
            ?.formattedPrice
            ?: productLists.iap.find { it.productId == productId }
                ?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: productLists.niap.find { it.productId == productId }
                ?.oneTimePurchaseOfferDetails?.formattedPrice
    }

    private fun isBillingClientReady(): Boolean = billingClient?.isReady == true

    private suspend fun updateVipStatus(context: Context) {
        // The stored value is overwritten on every successful connection, so it becomes false when
        // no qualifying purchase is found.
        val isVip = withContext(Dispatchers.IO) { isRemovedAds(context) }
        DataSaveManager.singleInstance.setIsVip(isVip)
    }

    /**
     * Every false path returns without a callback. When the client is missing, initialization only
     * starts in the background, so the caller has to retry the purchase. If the scope was never
     * created, nothing starts.
     */
    private fun validatePurchaseContext(context: Activity?): Boolean {
        if (context == null) {
            Log.e(TAG, "Purchase context is null")
            return false
        }

        if (billingClient == null) {
            Log.d(TAG, "BillingClient not initialized, initializing...")
            coroutine?.launch { initBilling(context) }
            return false
        }

        if (billingClient?.isReady != true) {
            Log.e(TAG, "BillingClient not ready")
            return false
        }

        return true
    }

    /**
     * Runs initBilling first if needed. If the connection fails, the null client makes the result
     * false.
     */
    private suspend fun checkPurchaseHistory(context: Context?, productId: String?, productType: String): Boolean {
        ensureBillingClientInitialized(context)
        val finalParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType)
            .build()
        val result = billingClient?.queryPurchaseHistory(finalParams)
        return result?.purchaseHistoryRecordList?.any {
            it.products.contains(productId)
        } ?: false
    }

    private suspend fun ensureBillingClientInitialized(context: Context?) {
        if (billingClient == null) initBilling(context)
    }

    /**
     * Reports onPurchaseFailed for an empty list. If the query returns null, as when the client is
     * null, no callback fires.
     */
    private suspend fun queryPurchasesAndNotify() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val result = billingClient?.queryPurchasesAsync(queryPurchasesParams)
        result?.purchasesList?.let { purchases ->
            if (purchases.isEmpty()) {
                callback?.onPurchaseFailed()
            } else {
                handlePurchasesList(purchases)
            }
        }
    }

    private fun handlePurchasesList(purchases: List<Purchase>) {
        // At least one PURCHASED entry gives success; a list holding only pending purchases
        // reports failure.
        val hasValidPurchase = purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        if (hasValidPurchase) {
            callback?.onPurchaseSuccess()
        } else {
            callback?.onPurchaseFailed()
        }
    }

    // Handles purchase updates
    internal suspend fun handlePurchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any non-OK code reported through the listener, including a user cancel, ends in
        // onPurchaseFailed.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            callback?.onPurchaseFailed()
            return
        }

        // An OK result with no purchases is also reported as a failure.
        if (purchases.isNullOrEmpty()) {
            callback?.onPurchaseFailed()
            return
        }

        // Purchases are handled one after another, so each consume or acknowledge finishes before
        // the next one starts.
        purchases.forEach { purchase ->
            handlePurchase(purchase)
        }
    }

    private fun launchSubscriptionFlow(activity: Activity, productDetails: ProductDetails) {
        // Check subscription offers
        val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull()
        if (offerDetails != null) {
            val offerToken = offerDetails.offerToken
            val billingFlowParams = createSubscriptionFlowParams(productDetails, offerToken)

            // A non-null result, whatever its response code, ends the method here. Only a missing
            // client or a missing offer reaches the failure below.
            if (billingClient?.launchBillingFlow(activity, billingFlowParams) != null) {
                return
            }
        }

        Log.e(TAG, "No subscription offer details available")
        callback?.onPurchaseFailed()
    }

    private fun createSubscriptionFlowParams(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        // Subscriptions need the offer token here to pick which offer and its pricing phases to
        // buy.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
    }

    // Checks that a product has subscription offers
    private fun validateSubscriptionOffer(productDetails: ProductDetails): Boolean {
        val offerDetails = productDetails.subscriptionOfferDetails
        // A null offer list and an empty one are both rejected.
        if (offerDetails.isNullOrEmpty()) {
            Log.e(TAG, "No subscription offers available for: ${productDetails.productId}")
            return false
        }
        return true
    }

    fun getSubscriptionOfferDetails(productId: String): List<ProductDetails.SubscriptionOfferDetails>? {
        // Returns null when the id is not in the loaded subscription list.
        return productLists.sub.find { it.productId == productId }
            ?.subscriptionOfferDetails
    }

    fun getSubscriptionPeriod(productId: String): String? {
        // Reads the first phase of the first offer, which may be an introductory phase rather than
        // the recurring one.
        return productLists.sub.find { it.productId == productId }
            ?.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
            ?.billingPeriod
    }

    // Checks whether the product is a subscription
    fun isSubscription(productId: String): Boolean {
        return productLists.sub.any { it.productId == productId }
    }

    fun getAvailableSubscriptions(): List<ProductDetails> {
        // Keeps only subscriptions that have at least one offer, which is what
        // launchSubscriptionFlow needs to start a flow.
        return productLists.sub.filter { productDetail ->
            !productDetail.subscriptionOfferDetails.isNullOrEmpty()
        }
    }

    // Helper function to get subscription price with period
    fun getSubscriptionPriceWithPeriod(productId: String): String? {
        // For a first phase of 4.99 with period P1M this returns "4.99/month". A missing product,
        // offer or phase gives null.
        val productDetails = productLists.sub.find { it.productId == productId } ?: return null
        val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull() ?: return null
        val pricingPhase = offerDetails.pricingPhases.pricingPhaseList.firstOrNull() ?: return null

        val price = pricingPhase.formattedPrice
        val period = pricingPhase.billingPeriod

        return "$price/${formatBillingPeriod(period)}"
    }

    /**
     * Maps ISO 8601 duration codes to words. Any other code, such as P2W, is returned unchanged,
     * giving "4.99/P2W".
     */
    private fun formatBillingPeriod(period: String): String {
        return when (period) {
            "P1W" -> "week"
            "P1M" -> "month"
            "P3M" -> "3 months"
            "P6M" -> "6 months"
            "P1Y" -> "year"
            else -> period
        }
    }

    // Subscription state handling
    private suspend fun handleSubscriptionStateChange(purchase: Purchase) {
        // PURCHASED acknowledges the purchase when needed and then reports success, PENDING
        // reports nothing, and UNSPECIFIED_STATE reports failure.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Acknowledge the purchase if it is not acknowledged yet
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
                callback?.onPurchaseSuccess()
            }
            Purchase.PurchaseState.PENDING -> {
                // Pending purchase: nothing to do
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                Log.e(TAG, "Unspecified purchase state: ${purchase.products}")
                callback?.onPurchaseFailed()
            }
        }
    }

    // Acknowledge purchase
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Any exception from the acknowledgement is caught and reported as onPurchaseFailed
        // instead of reaching the caller.
        try {
            val result = withContext(Dispatchers.IO) {
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
            }

            // When the client is null the result is null, so this takes the failure branch and
            // logs a null debug message.
            if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Purchase acknowledged: ${purchase.products}")
                DataSaveManager.singleInstance.setIsVip(true)
                callback?.onPurchaseSuccess()
            } else {
                Log.e(TAG, "Failed to acknowledge purchase: ${result?.debugMessage}")
                callback?.onPurchaseFailed()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error acknowledging purchase", e)
            callback?.onPurchaseFailed()
        }
    }

    // Launches the purchase flow
    private fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) {
        // The BillingResult returned by the launch is not checked. The purchase outcome arrives
        // only through purchasesUpdatedListener.
        val billingFlowParams = createBillingFlowParams(productDetails)
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    // Creates billing flow params
    private fun createBillingFlowParams(productDetails: ProductDetails): BillingFlowParams {
        // No offer token is set, because one-time products are bought without a subscription
        // offer.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
    }
}
