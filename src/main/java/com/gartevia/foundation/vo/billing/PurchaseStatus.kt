package com.gartevia.foundation.vo.billing

/**
 * The outcome of the last purchase flow.
 */
enum class PurchaseStatus {
    IDLE, PURCHASE_SUCCEED, PURCHASE_FAILED, CANCELED
}
