/*
 * Keeps a stored billing status and two observable streams in step with Google Play through one
 * BillingClient. queryBilling connects, reads the subscription and in-app purchases, writes the
 * combined purchased set to billingConfig and then republishes it through billingStatusProducer. A
 * purchase started by launchBillingFlow comes back through purchasesUpdatedListener, which updates
 * the same config and both producers. Work runs on an IO scope and only the flow launch switches
 * to Main. Purchases still unacknowledged are acknowledged after each query and each successful
 * purchase callback.
 */
package com.gartevia.billing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.ext.isSub
import com.gartevia.foundation.ext.toBillingStatus
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.foundation.vo.billing.PurchaseStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class BillingService(
    private val context: Context,
    private val billingConfig: BillingConfig
) {

    /**
     * Seeded from the stored status, so observers see the last saved value before any query
     * finishes; it is updated only after billingConfig is written, so it mirrors the config.
     */
    val billingStatusProducer: MutableProducer<BillingStatus> =
        MutableProducer(billingConfig.getBillingStatus())

    /**
     * Starts at IDLE and only purchasesUpdatedListener moves it to PURCHASE_SUCCEED, CANCELED or
     * PURCHASE_FAILED.
     */
    val purchaseStatusProducer: MutableProducer<PurchaseStatus> =
        MutableProducer(PurchaseStatus.IDLE)

    /**
     * Set true on a successful setup and false on disconnect; queryProductDetails and
     * launchBillingFlow use it to skip reconnecting, while queryBilling always reconnects.
     */
    private var connected2GooglePlay = false

    /**
     * Nothing shown cancels this scope, so launched jobs run on after the caller has gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Receives the outcome of flows started by launchBillingFlow.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("purchase succeed")
                // Pending purchases are dropped here, so they neither change the status nor get
                // acknowledged in this callback.
                val purchasedList = purchases?.filter { p ->
                    p.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                // If the result is OK but holds no PURCHASED item, for example one pending
                // purchase, neither the status, the producers nor the toast change.
                purchasedList?.takeIf { it.isNotEmpty() }?.let {
                    // Only the first product id of each purchase is passed on, so a purchase
                    // holding several products contributes one id.
                    val skuList = it.map { p ->
                        p.products.first()
                    }
                    // The config is updated before it is read back, so the producer receives the
                    // merged value.
                    billingConfig.updateBillingStatus(skuList)
                    billingStatusProducer.update(billingConfig.getBillingStatus())
                    purchaseStatusProducer.update(PurchaseStatus.PURCHASE_SUCCEED)
                    Toast.makeText(
                        context, R.string.purchase_succeed_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs for any non-null filtered list; an empty list launches a coroutine that
                // does nothing.
                purchasedList?.let { ackPurchaseList(it) }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                purchaseStatusProducer.update(PurchaseStatus.CANCELED)
            } else {
                // Handle any other error codes.
                purchaseStatusProducer.update(PurchaseStatus.PURCHASE_FAILED)
                // Every code other than OK and USER_CANCELED, ITEM_ALREADY_OWNED included, is
                // reported as a failure.
                Toast.makeText(
                    context, R.string.purchase_failed_hint,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

    /**
     * Built once with the listener above; as a var, each method reads whatever client is current
     * at call time.
     */
    internal var billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Returns at once; the query runs in the background.
     */
    fun init() {
        Timber.d("init()")
        queryBilling()
    }

    /**
     * Acknowledges one purchase after another in a single coroutine; each result is ignored, so a
     * failed acknowledgement is retried only by a later queryBilling.
     */
    private fun ackPurchaseList(purchaseList: List<Purchase>) {
        scope.launch {
            purchaseList.forEach {
                if (!it.isAcknowledged) {
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(it.purchaseToken)
                            .build()
                    )
                }
            }
        }

    }

    fun queryBilling() {
        scope.launch {
            // If setup fails, the stored status and the producer keep their previous values.
            if (!connectToGooglePlay()) {
                return@launch
            }
            // The two queries run one after the other, subscriptions first.
            val subPurchaseStatus = querySubscriptionPurchase()
            val subPurchaseList = subPurchaseStatus.purchaseList
            val inAppPurchaseStatus = queryInAppPurchase()
            val inAppPurchaseList = inAppPurchaseStatus.purchaseList
            val allPurchaseList = mutableListOf<Purchase>().apply {
                addAll(subPurchaseList)
                addAll(inAppPurchaseList)
            }.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            allPurchaseList.forEach { purchase ->
                Timber.d("sku = ${purchase.products}")
            }
            // The status is replaced only when both queries succeed. If subscriptions return one
            // purchase but the in-app query fails, nothing is written, though that purchase is
            // still acknowledged below.
            if (subPurchaseStatus.succeed && inAppPurchaseStatus.succeed) {
                if (allPurchaseList.isNotEmpty())
                    billingConfig.setBillingStatus(allPurchaseList.toBillingStatus())
                else
                    billingConfig.setBillingStatus(BillingStatus())
                billingStatusProducer.update(billingConfig.getBillingStatus())
            }

            // Acknowledgements run inline in the same coroutine, in list order, with results
            // ignored.
            allPurchaseList.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    )
                }

            }
        }

    }

    /**
     * Resumes with true on an OK setup and false on any other response code.
     */
    private suspend fun connectToGooglePlay(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Timber.d(billingResult.toString())
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connected2GooglePlay = true
                        // The guard stops a second setup callback from resuming an already
                        // completed continuation, which would throw.
                        if (continuation.isCompleted) {
                            return
                        }
                        continuation.resume(true)
                    } else {
                        if (continuation.isCompleted) {
                            return
                        }
                        continuation.resume(false)
                    }
                }

                // A disconnect does not resume the continuation, so a caller waiting on setup
                // keeps waiting until onBillingSetupFinished arrives.
                override fun onBillingServiceDisconnected() {
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                    connected2GooglePlay = false
                }
            })
        }
    }

    /**
     * Does not connect by itself, so a connection must already be up; queryBilling connects first.
     * The list is passed on even when the response code is not OK.
     */
    suspend fun querySubscriptionPurchase(): PurchaseQueryStatus {

        return suspendCancellableCoroutine { continuation ->
            Timber.d("querySubscriptionPurchase()")
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                PurchasesResponseListener { billingResult, purchases ->
                    continuation.resume(
                        PurchaseQueryStatus(
                            succeed = billingResult.responseCode == BillingClient.BillingResponseCode.OK,
                            purchaseList = purchases
                        )
                    )
                }
            )
        }

    }

    /**
     * Same as querySubscriptionPurchase but for one-time products.
     */
    suspend fun queryInAppPurchase(): PurchaseQueryStatus {
        return suspendCancellableCoroutine { continuation ->
            Timber.d("queryInAppPurchase()")
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                PurchasesResponseListener { billingResult, purchases ->
                    continuation.resume(
                        PurchaseQueryStatus(
                            succeed = billingResult.responseCode == BillingClient.BillingResponseCode.OK,
                            purchaseList = purchases
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns null only when connecting fails; otherwise it returns a list, possibly empty, with
     * subscription details before in-app details.
     */
    suspend fun queryProductDetails(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        Timber.d("queryProductDetails()")
        // Connects only when the flag says no connection is up.
        if (!connected2GooglePlay && !connectToGooglePlay()) {
            return null
        }
        val productDetailList = arrayListOf<ProductDetails>()
        // An empty id list skips the request.
        if (subSkuList.isNotEmpty()) {
            val productList = subSkuList.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val productDetailsResult = billingClient.queryProductDetails(
                QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            )
            // A null list is skipped without logging, so a failed query looks the same as one that
            // found nothing.
            productDetailsResult.productDetailsList?.let {
                Timber.d("queryProductDetails() sub succeed size = ${it.size}")
                productDetailList.addAll(it)
            }
        }
        Timber.d("queryProductDetails() sub finished")
        // Returns early so no request is made for an empty in-app list.
        if (inAppSkuList.isEmpty()) {
            Timber.d("queryProductDetails() inApp finished")
            return productDetailList
        }
        val productList = inAppSkuList.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val productDetailsResult = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        )
        productDetailsResult.productDetailsList?.let {
            Timber.d("queryProductDetails() inApp succeed size = ${it.size}")
            productDetailList.addAll(it)
        }
        Timber.d("queryProductDetails() inApp finished")

        return productDetailList
    }

    /**
     * Returns true only if the subscription history is non-empty. The response code is ignored, so
     * a failed query also gives false. It does not connect first and changes no status.
     */
    suspend fun restoreSubs(): Boolean {
        Timber.d("querySubscriptionPurchaseHistory()")
        return suspendCancellableCoroutine { continuation ->
            val queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                object : PurchaseHistoryResponseListener {
                    override fun onPurchaseHistoryResponse(
                        billingResult: BillingResult,
                        purchases: MutableList<PurchaseHistoryRecord>?
                    ) {
                        val restoreResult = !purchases.isNullOrEmpty()
                        continuation.resume(restoreResult)
                    }

                }
            )
        }
    }

    /**
     * Same as restoreSubs but for one-time product history.
     */
    suspend fun restoreInApp(): Boolean {
        Timber.d("queryInAppPurchaseHistory()")
        return suspendCancellableCoroutine { continuation ->
            val queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                object : PurchaseHistoryResponseListener {
                    override fun onPurchaseHistoryResponse(
                        billingResult: BillingResult,
                        purchases: MutableList<PurchaseHistoryRecord>?
                    ) {
                        val restoreResult = !purchases.isNullOrEmpty()
                        continuation.resume(restoreResult)
                    }

                }
            )
        }
    }

    /**
     * Returns at once; the purchase outcome arrives later in purchasesUpdatedListener, not here.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        scope.launch {
            if (!connected2GooglePlay && !connectToGooglePlay()) {
                return@launch
            }
            // Takes the first subscription offer's token, or an empty string when there are no
            // offers.
            val offerToken =
                if (productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
                    ""
                } else {
                    productDetails.subscriptionOfferDetails!![0].offerToken
                }
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply {
                        // The token is set only when isSub() holds, so an in-app product never
                        // carries the empty string.
                        if (productDetails.isSub()) {
                            setOfferToken(offerToken)
                        }
                    }
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Launch the billing flow
            withContext(Dispatchers.Main) {
                // The flow is launched on the main thread with the given activity; its returned
                // result is ignored.
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }

        }

    }

}
