package com.gartevia.invis.presentation

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.gartevia.billing.BillingConfig
import com.gartevia.invis.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class SettingsAndPurchaseTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    private fun openTranslationSettings() {
        launch()
        compose.waitText(app.getString(R.string.home_title))
        compose.button(1).performClick() // home header's settings
        compose.waitText(app.getString(R.string.settings_translation))
        compose.onNodeWithText(app.getString(R.string.settings_translation)).performClick()
        compose.waitText(app.getString(R.string.translation_settings_target_language))
    }

    @Test
    fun settingsRowStartsItsIntentOrSaysNoBrowser() {
        launch()
        compose.waitText(app.getString(R.string.home_title))
        compose.button(1).performClick() // home header's settings
        val keepAlive = app.getString(R.string.settings_dont_kill_app)
        compose.waitText(keepAlive)
        val shadowApp = shadowOf(app as Application)
        while (shadowApp.nextStartedActivity != null) Unit

        compose.onNodeWithText(keepAlive).performClick()
        assertEquals(app.getString(R.string.rate_us_no_browser_hint), ShadowToast.getTextOfLatestToast())
        assertNull(shadowApp.nextStartedActivity)

        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        compose.onNodeWithText(keepAlive).performClick()
        val started = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://dontkillmyapp.com/"), started.data)
    }

    @Test
    fun translationSettingsPersistForProAndTheChosenLanguageShows() {
        setPaid()
        openTranslationSettings()
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onAllNodes(isToggleable())[0].assertIsOn()
        compose.onAllNodes(isToggleable())[1].assertIsOn()
        assertTrue(localConfig.isAutoTranslationEnabled && localConfig.isAutoTranslationNotificationEnabled)

        compose.onNodeWithText(app.getString(R.string.translation_settings_target_language)).performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Deutsch"))
        compose.onNodeWithText("Deutsch").performClick()
        compose.waitText(app.getString(R.string.translation_settings_target_language))
        compose.waitText("Deutsch")
        assertEquals("de", localConfig.targetLanguage.code)
    }

    @Test
    fun nonProSwitchLeadsToPurchaseWhichFindsNoStore() {
        openTranslationSettings()
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.waitText(app.getString(R.string.purchase_remove_ads))
        assertFalse(localConfig.isAutoTranslationEnabled)
        // Remote config settles (the fetch fails here), then the store is asked and is not there.
        compose.waitUntil(30_000) { FirebaseRemoteConfig.getInstance().info.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET }
        Thread.sleep(500)
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        compose.onNodeWithText(app.getString(R.string.purchase_upgrade)).assertDoesNotExist()
        assertFalse(BillingConfig(app).billingStatus.isPro)
    }

    @Test
    fun purchaseShownFirstWhenDueClosesToHome() {
        localConfig.rateShowed = true
        launch()
        compose.waitText(app.getString(R.string.purchase_remove_ads))
        compose.button(0).performClick() // the close button
        compose.waitText(app.getString(R.string.home_title))
        assertTrue(localConfig.purchaseLastShowTime > 0)
        assertFalse(BillingConfig(app).billingStatus.isPro)
    }
}
