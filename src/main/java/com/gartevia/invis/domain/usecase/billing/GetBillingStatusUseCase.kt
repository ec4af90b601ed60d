/*
 * Hands callers BillingService's billingStatusProducer through a callable use case with no
 * transformation; each invoke reads the property anew.
 */
package com.gartevia.invis.domain.usecase.billing

import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.billing.BillingStatus

import javax.inject.Inject

class GetBillingStatusUseCase @Inject constructor(private val billingService: BillingService) {
    operator fun invoke(): MutableProducer<BillingStatus> {
        return billingService.billingStatusProducer
    }
}
