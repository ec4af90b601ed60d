/*
 * Drives MainActivity through Robolectric and Compose for starts that come after the guide is
 * done. It covers a captured notification reaching home, the rule that keeps the purchase screen
 * away, and both branches of the rate-us dialog. Each test writes the stored LocalConfig or
 * billing state first and then calls launch, which marks the guide done and starts the activity,
 * so setup must come before launch. Checks read the screen through the empty compose rule and,
 * where the result is stored, LocalConfig afterward.
 */
package com.gartevia.invis

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevia.invis.presentation.app
import com.gartevia.invis.presentation.launch
import com.gartevia.invis.presentation.localConfig
import com.gartevia.invis.presentation.setPaid
import com.gartevia.invis.presentation.waitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs after the guide was done: home with a captured message, the start's purchase rule, rate-us. */
@RunWith(RobolectricTestRunner::class)
class LaterRunTest {
    /**
     * The rule is empty because each test starts MainActivity itself through launch, after its
     * stored settings are in place.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Finds a node by the app's own string resource, so the check follows whichever language the
     * strings resolve to.
     */
    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))

    @Test
    fun capturedMessageShowsOnHome() {
        // The source app is installed and watched before its notification is posted, and the app
        // starts only after the message exists; home should then show the sender and the app's
        // label.
        installApp("com.example.sms", "Messages")
        watch("com.example.sms", "Messages")
        postNotification("com.example.sms", "Alice", "See you at noon")
        launch()
        compose.waitText("Alice")
        compose.onNodeWithText("Messages").assertExists()
    }

    @Test
    fun homeFirstWithinADayOfThePurchaseScreenOrForPro() {
        // rateShowed is set so the rate-us dialog stays out of this start and only the purchase
        // rule is under test.
        localConfig.rateShowed = true
        // 23 hours ago, which is still within a day of the purchase screen last showing, so the
        // start must land on home.
        localConfig.purchaseLastShowTime = System.currentTimeMillis() - 23 * 3600_000L
        val first = launch()
        text(R.string.home_title).assertExists()
        text(R.string.purchase_remove_ads).assertDoesNotExist()
        // The first scenario is closed before the second start, so only one activity's nodes are
        // on screen.
        first.close()
        // Reset to 0, which is far more than a day back, so here only the paid status set next can
        // keep the purchase screen away.
        localConfig.purchaseLastShowTime = 0
        setPaid()
        launch()
        text(R.string.home_title).assertExists()
        text(R.string.purchase_remove_ads).assertDoesNotExist()
    }

    @Test
    fun highRatingOpensTheStorePage() {
        // A browser that handles http VIEW intents gives the store link an installed activity to
        // resolve to.
        installApp("com.example.browser", "Browser", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http")
        })
        // couldShowRate lets the rate-us dialog appear on this start.
        localConfig.couldShowRate = true
        launch()
        compose.onNodeWithContentDescription("Star 5").performClick()
        text(R.string.rate_us_rate_now).performClick()
        // Robolectric records started activities instead of running them, and the next recorded
        // one should be the store page.
        val intent = shadowOf(app as Application).nextStartedActivity
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}", intent.dataString)
        text(R.string.rate_us_rate_now).assertDoesNotExist()
        // After a high rating, rateShowed is stored as true.
        assertTrue(localConfig.rateShowed)
    }

    @Test
    fun lowRatingAsksForFeedback() {
        localConfig.couldShowRate = true
        launch()
        // One star takes the feedback branch, not the store.
        compose.onNodeWithContentDescription("Star 1").performClick()
        text(R.string.rate_us_feedback_option_ads).performClick()
        text(R.string.rate_us_submit).performClick()
        // Submitting feedback closes the dialog.
        text(R.string.rate_us_feedback_title).assertDoesNotExist()
    }
}
