/*
 * Covers the very first start with nothing stored. createAndroidComposeRule launches MainActivity
 * before each test, so the guide is what appears. Tests move through the guide's pages by swiping
 * left. They then either finish the guide, checking home and the stored guideShowed flag, or go
 * from its app-select page to choose an installed app and wait until BulletRepository holds that
 * choice as activated.
 */
package com.gartevia.invis

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.presentation.app
import com.gartevia.invis.presentation.localConfig
import com.gartevia.invis.presentation.waitText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first run: the guide, its way to app select, and its end; on a phone-sized screen, which the guide's pages need. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartTest {
    /**
     * This rule starts MainActivity before every test body runs, unlike the empty rule the
     * later-run tests use.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = compose.onNodeWithText(compose.activity.getString(id))

    /**
     * Each left swipe on the root moves one guide page, so swipeTo(3) does three swipes from the
     * first page to reach the fourth.
     */
    private fun swipeTo(page: Int) = repeat(page) { compose.onRoot().performTouchInput { swipeLeft() } }

    @Test
    fun firstRunOpensTheGuide() {
        text(R.string.guide_permission_headline).assertExists()
    }

    @Test
    fun guideDoneOpensHomeAndIsStored() {
        // The fourth page holds the privacy action that ends the guide.
        swipeTo(3)
        text(R.string.guide_privacy_action).performClick()
        text(R.string.home_title).assertExists()
        assertTrue(localConfig.guideShowed)
    }

    @Test
    fun appSelectStoresChosenApps() {
        // Installed before app select is opened, so the list can include it.
        installApp("com.example.chat", "Chat")
        swipeTo(1)
        text(R.string.guide_app_select_action).performClick()
        compose.waitText("Chat")
        compose.onNodeWithText("Chat").performClick()
        text(R.string.app_select_done).performClick()
        // The chosen app is saved outside the test thread, so the repository is polled for up to
        // five seconds instead of being checked once.
        compose.waitUntil(5000) {
            runOnIo { BulletRepository(app).getAllActivatedSuspend() }.any { it.packageName == "com.example.chat" }
        }
    }
}
