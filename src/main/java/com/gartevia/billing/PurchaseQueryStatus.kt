package com.gartevia.billing

import com.android.billingclient.api.Purchase

/**
 * The answer of one purchase query: whether it succeeded, and the purchases it returned.
 */
data class PurchaseQueryStatus(val succeed: Boolean, val purchaseList: List<Purchase>)
