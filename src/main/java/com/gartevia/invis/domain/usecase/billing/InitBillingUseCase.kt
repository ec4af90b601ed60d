/*
 * Forwards a single init call to BillingService; InitAppUseCase calls it at startup.
 */
package com.gartevia.invis.domain.usecase.billing

import com.gartevia.billing.BillingService

import javax.inject.Inject

class InitBillingUseCase @Inject constructor(private val billingService: BillingService) {
    fun init() {
        billingService.init()
    }
}
