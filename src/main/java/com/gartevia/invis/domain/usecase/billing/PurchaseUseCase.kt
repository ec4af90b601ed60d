/*
 * Starts the purchase flow for one product by passing the calling Activity and its ProductDetails
 * straight to BillingService.
 */
package com.gartevia.invis.domain.usecase.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingService

import javax.inject.Inject

class PurchaseUseCase @Inject constructor(private val billingService: BillingService) {
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        billingService.launchBillingFlow(activity, productDetails)
    }
}
