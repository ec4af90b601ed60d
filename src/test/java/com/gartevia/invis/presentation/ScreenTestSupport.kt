package com.gartevia.invis.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.MainActivity
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.data.db.InvisRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Shared by the screen tests: the app's own stores, a start of MainActivity, waits on the UI. */
val app: Context get() = ApplicationProvider.getApplicationContext()
val localConfig get() = LocalConfig(app)

/** Pro by test code only: the stored billing status, as a purchase would leave it. */
fun setPaid() = BillingConfig(app).setBillingStatus(BillingStatus(listOf("pro_lifelong")))

/** Runs on IO, as the app does: Room refuses the main thread that Robolectric tests run on. */
fun <T> db(block: suspend InvisRepository.() -> T): T = runBlocking(Dispatchers.IO) { InvisRepository(app).block() }

/** Stores the messages of one contact, a minute apart, as the capture path does; gives the contact id. */
fun store(pkg: String, contact: String, vararg messages: String): Long = db {
    messages.forEachIndexed { i, text ->
        insertMessageAndUpdateTime(pkg, pkg, "", contact, "", text, 1_700_000_000_000 + i * 120_000L, false)
    }
    getContactListByMessageTimeSuspend(getAppByPkgSuspend(pkg)!!.id).first { it.name == contact }.id
}

private var scenario: ActivityScenario<MainActivity>? = null

/** Ends the started activity, so its view models stop with the test. */
fun closeApp() { scenario?.close() }

/** Starts the app with the guide done; with a contact, through the notifications' deep link. */
fun launch(contactId: Long? = null): ActivityScenario<MainActivity> {
    localConfig.guideShowed = true
    val intent = Intent(app, MainActivity::class.java)
    contactId?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse("invis://message_list?contactId=$it") }
    return ActivityScenario.launch<MainActivity>(intent).also { scenario = it }
}

fun ComposeTestRule.waitText(text: String, shown: Boolean = true) =
    waitUntil(20_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

/** The icon-only buttons carry no text: they are found by their place among the clickable nodes. */
fun ComposeTestRule.button(index: Int) = onAllNodes(hasClickAction())[index]
