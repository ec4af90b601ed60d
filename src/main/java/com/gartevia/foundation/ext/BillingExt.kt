package com.gartevia.foundation.ext

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gartevia.foundation.vo.billing.BillingStatus

/**
 * The status these purchases grant: every product id they hold.
 */
fun List<Purchase>.toBillingStatus(): BillingStatus = BillingStatus(flatMap { it.products })

fun ProductDetails.isSub(): Boolean = productType == BillingClient.ProductType.SUBS

/**
 * The formatted price: a subscription's first offer's first pricing phase, or the one-time price.
 * Empty when the store gave none.
 */
fun ProductDetails.price(): String =
    if (isSub()) {
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    } else {
        oneTimePurchaseOfferDetails?.formattedPrice
    } ?: ""
