/*
 * Checks config classes directly against the Robolectric application context, with no activity
 * involved. It covers BillingConfig's stored status with BillingStatus's plan flags, LocalConfig's
 * default target language taken from the system locale, and RemoteConfig's fallback to defaults
 * when its fetch cannot reach a server. Each BillingConfig or LocalConfig built from the context
 * reads the stored preferences, so a new instance shows what an earlier one wrote.
 */
package com.gartevia.invis.core.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Billing status, the stored billing and language settings, and remote config without a server. */
@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun billingStatusTellsPlansApartAndStartsUnpaid() {
        // A freshly built config starts unpaid.
        val config = BillingConfig(context)
        assertFalse(config.billingStatus.isPro)
        val monthly = BillingStatus(listOf("pro_monthly"))
        assertEquals(listOf(true, false, false), listOf(monthly.isProMonthly, monthly.isProYearly, monthly.isProLifelong))
        val yearly = BillingStatus(listOf("pro_yearly"))
        assertEquals(listOf(false, true, false), listOf(yearly.isProMonthly, yearly.isProYearly, yearly.isProLifelong))
        assertTrue(BillingStatus(listOf("pro_lifelong")).isProLifelong)
        // updateBillingStatus adds to the stored SKU list: after monthly and then lifelong, both
        // are present.
        config.updateBillingStatus(listOf("pro_monthly"))
        config.updateBillingStatus(listOf("pro_lifelong"))
        assertEquals(setOf("pro_monthly", "pro_lifelong"), config.billingStatus.skuList.toSet())
        config.setBillingStatus(BillingStatus())
        // A new BillingConfig reads the stored status, so this checks that clearing it was
        // persisted.
        assertFalse(BillingConfig(context).billingStatus.isPro)
    }

    @Test
    fun defaultTargetLanguageFollowsTheSystemLocaleOnce() {
        val prefs = context.getSharedPreferences(LocalConfig.NAME, Context.MODE_PRIVATE)
        // Each locale maps to a code: fr stays fr, mainland Chinese becomes zh, Hong Kong Chinese
        // becomes zh-TW, and an unknown language falls back to en.
        for ((qualifiers, code) in listOf("fr" to "fr", "zh-rCN" to "zh", "zh-rHK" to "zh-TW", "xx" to "en")) {
            // Prefs are cleared each round so the default is derived again from the current
            // locale.
            prefs.edit().clear().commit()
            RuntimeEnvironment.setQualifiers(qualifiers)
            assertEquals(qualifiers, code, LocalConfig(context).targetLanguage.code)
        }
        // Without clearing, the value stored in the xx round, en, stands even though the locale is
        // now fr, so the default is taken only once.
        RuntimeEnvironment.setQualifiers("fr")
        assertEquals("en", LocalConfig(context).targetLanguage.code)
    }

    @Test
    fun remoteConfigFetchFailsWithoutAServerAndTheDefaultsStand() {
        val remoteConfig = RemoteConfig()
        remoteConfig.init()
        // Polls for up to 30 seconds, idling the main looper each time, until the fetch status
        // reads FAILED.
        awaitUntil(30) { runBlocking { remoteConfig.status.asFlow(true).first() } == RemoteConfigFetchStatus.FAILED }
        // With no fetched values, the built-in defaults are what the getters return.
        assertEquals("pro_yearly", remoteConfig.skuProYearly())
        assertEquals(30L, remoteConfig.adsShowGap())
        assertEquals(4, remoteConfig.goodRateLimit())
    }
}
