/*
 * Classifies purchased SKU identifiers by substring: any containing "monthly" or "yearly" marks
 * that plan, and any other SKU counts as lifelong, so isPro is true for any non-empty list and
 * false for an empty one.
 */
package com.gartevia.foundation.vo.billing

/**
 * The Billing status for being [isPro]
 */
class BillingStatus(
    val skuList: List<String> = listOf()
) {

    val isProMonthly: Boolean
        get() = skuList.any { it.contains("monthly") }

    val isProYearly: Boolean
        get() = skuList.any { it.contains("yearly") }

    val isProLifelong: Boolean
        get() = skuList
            .toMutableList()
            .apply {
                // For example, ["pro_monthly", "pro_forever"] leaves one entry after removal, so
                // isProLifelong is true as well as isProMonthly.
                removeAll { it.contains("monthly") || it.contains("yearly") }
            }
            .isNotEmpty()

    val isPro: Boolean get() = isProMonthly || isProYearly || isProLifelong
}
