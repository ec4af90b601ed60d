/*
 * Drives a purchase screen by chaining flows: each successful or failed remote-config fetch status
 * starts a billing-status load, and each billing status emitted then starts a product-detail query
 * for the SKUs that user may still buy. Query results fill Compose state fields that the UI reads:
 * the product list and the preselected product. Purchase status is collected on its own, in
 * parallel with that chain. init must be called before any of this state updates, and purchase
 * acts only on the current selection.
 */
package com.gartevia.invis.presentation.purchase

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.core.common.data
import com.gartevia.foundation.core.common.succeeded
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.foundation.vo.billing.PurchaseStatus
import com.gartevia.invis.core.config.RemoteConfig
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.invis.domain.usecase.billing.GetPurchaseStatusUseCase
import com.gartevia.invis.domain.usecase.billing.PurchaseUseCase
import com.gartevia.invis.domain.usecase.billing.QueryProductDetailUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig,
    private val getPurchaseStatusUseCase: GetPurchaseStatusUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    /**
     * Reads the "onTop" entry of the saved state and falls back to true when no value is stored.
     */
    val isOnTop: StateFlow<Boolean> = savedStateHandle.getStateFlow("onTop", true)

    var selectedProductDetail: ProductDetails? by mutableStateOf(null)
    var productDetailList: List<ProductDetails> by mutableStateOf(listOf())

    var purchaseStatus: PurchaseStatus by mutableStateOf(PurchaseStatus.IDLE)
    /**
     * Starts from the synchronous value in billingConfig, so the UI has a status before the
     * use-case flow emits.
     */
    var billingStatus: BillingStatus by mutableStateOf(billingConfig.getBillingStatus())

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.asFlow(true).collectLatest { fetchStatus ->
                Timber.d("remote config load status: ${fetchStatus.name}")
                // Both end states continue the chain, so a failed config fetch still loads billing
                // and products, using whatever SKU values remoteConfig returns at that point.
                if (fetchStatus == RemoteConfigFetchStatus.SUCCEED || fetchStatus == RemoteConfigFetchStatus.FAILED) {
                    loadBillingStatus()
                }
            }
        }
        // Runs separately from the config and billing chain, so purchase status updates even if
        // that chain never gets past the config step.
        viewModelScope.launch(Dispatchers.IO) {
            getPurchaseStatusUseCase
                .invoke()
                .asFlow(false)
                .collectLatest { status ->
                    purchaseStatus = status
                }
        }
    }

    private fun loadBillingStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emitted status is stored and starts a fresh SKU query, so a change of
            // entitlement, for example monthly to yearly, narrows the offered products.
            getBillingStatusUseCase.invoke().asFlow(true).collectLatest { status ->
                billingStatus = status
                loadSku(status)
            }
        }
    }

    private fun loadSku(billingStatus: BillingStatus) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only upgrades are offered. A monthly subscriber gets only the yearly SKU, yearly and
            // lifelong owners get no subscriptions, and everyone else gets both monthly and
            // yearly.
            val skuList: List<String> = when {
                billingStatus.isProLifelong -> {
                    listOf()
                }
                billingStatus.isProYearly -> {
                    listOf()
                }
                billingStatus.isProMonthly -> {
                    listOf(remoteConfig.skuProYearly())
                }
                else -> {
                    listOf(remoteConfig.skuProMonthly(), remoteConfig.skuProYearly())
                }
            }
            // The one-time lifelong product is offered to everyone except users who already own
            // it.
            val otpSkuList: List<String> = when {
                billingStatus.isProLifelong -> {
                    listOf()
                }
                else -> {
                    listOf(remoteConfig.skuProLifelong())
                }
            }
            // A result that did not succeed is ignored, so the previous list and selection stay as
            // they were.
            queryProductDetailUseCase.query(skuList, otpSkuList).collectLatest {
                if (it.succeeded) {
                    val productDetails: List<ProductDetails>? = it.data
                    var productDetailLifeLong: ProductDetails? = null
                    var productDetailYearly: ProductDetails? = null
                    var productDetailMonthly: ProductDetails? = null
                    // Product ids are matched against the current remoteConfig SKUs. Unknown ids
                    // are dropped, and a repeated id keeps the last detail seen.
                    productDetails?.forEach { detail ->
                        when (detail.productId) {
                            remoteConfig.skuProYearly() -> {
                                productDetailYearly = detail
                            }
                            remoteConfig.skuProMonthly() -> {
                                productDetailMonthly = detail
                            }
                            remoteConfig.skuProLifelong() -> {
                                productDetailLifeLong = detail
                            }
                            else -> {}
                        }
                    }

                    // Preselect lifelong first, then yearly, then monthly
                    when {
                        // If no detail matched, no branch runs and the earlier selection is kept.
                        productDetailLifeLong != null -> {
                            selectedProductDetail = productDetailLifeLong
                        }
                        productDetailYearly != null -> {
                            selectedProductDetail = productDetailYearly
                        }
                        productDetailMonthly != null -> {
                            selectedProductDetail = productDetailMonthly
                        }
                    }

                    // The list follows the same priority as the preselection. For a user with no
                    // subscription it is lifelong, yearly, monthly, with lifelong selected.
                    productDetailList = mutableListOf<ProductDetails>().apply {
                        productDetailLifeLong?.let { this.add(it) }
                        productDetailYearly?.let { this.add(it) }
                        productDetailMonthly?.let { this.add(it) }
                    }
                }
            }
        }
    }

    /**
     * The argument is not checked against productDetailList, so any ProductDetails can become the
     * selection.
     */
    fun selectProduct(productDetails: ProductDetails) {
        selectedProductDetail = productDetails
    }

    /**
     * Does nothing when no product is selected; otherwise it passes the activity and the selected
     * detail to the purchase use case.
     */
    fun purchase(activity: Activity) {
        selectedProductDetail?.let {
            purchaseUseCase.purchase(activity, it)
        }
    }

}
