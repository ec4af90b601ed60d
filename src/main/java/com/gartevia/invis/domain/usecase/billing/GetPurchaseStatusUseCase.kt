/*
 * Hands callers BillingService's purchaseStatusProducer unchanged; each invoke reads the property
 * again, so BillingService decides which producer callers get.
 */
package com.gartevia.invis.domain.usecase.billing

import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.billing.PurchaseStatus

import javax.inject.Inject

class GetPurchaseStatusUseCase @Inject constructor(private val billingService: BillingService) {
    operator fun invoke(): MutableProducer<PurchaseStatus> {
        return billingService.purchaseStatusProducer
    }

}
