/*
 * Exercises InvisRepository and BulletRepository against the app's Room database, running every
 * call on IO through runOnIo. Tables are cleared before each test, so counts start from empty. One
 * test follows message inserts: repeats are dropped, a text at the newest message's time removes
 * that message, and time labels depend on the gap. Another follows the unread and deleted counters
 * through delete, read and contact removal. The last checks app ordering, the first insert's
 * activation of high-priority apps, and AppSelectViewModel storing choices after onDone.
 */
package com.gartevia.invis.core.data.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevia.invis.core.appmanager.AppManager
import com.gartevia.invis.awaitUntil
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.domain.usecase.appmanager.GetInstallAppsUseCase
import com.gartevia.invis.presentation.appselect.AppSelectViewModel
import com.gartevia.invis.runOnIo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the data layer, through the app's own Room database. */
@RunWith(RobolectricTestRunner::class)
class InvisDatabaseRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repo = InvisRepository(context)

    @Before
    fun clear() = runOnIo { InvisDatabase.getInstance(context).clearAllTables() }

    /**
     * Inserts one WhatsApp message for the named contact and returns the new row id, or -1 when
     * the insert is dropped.
     */
    private fun insert(contact: String, text: String, time: Long) = runOnIo {
        repo.insertMessageAndUpdateTime("WhatsApp", "com.whatsapp", "", contact, "", text, time, false)
    }

    private fun messages(contactId: Long) = runOnIo { repo.getMessageListByContactIdSuspend(contactId) }

    @Test
    fun insertDropsRepeatsMarksSameTimeAsDeletedAndLabelsTimeAfterAMinute() {
        val t = 1_000_000L
        val first = insert("Ann", "hi", t)
        val contactId = runOnIo { repo.getMessageByIdSuspend(first) }.contactId
        // The same text at the same time is a repeat: it returns -1 and the list still holds one
        // message.
        assertEquals(-1L, insert("Ann", "hi", t))
        assertEquals(1, messages(contactId).size)
        insert("Ann", "one minute later", t + 60_000)
        insert("Ann", "more than a minute later", t + 120_001)
        // The list comes newest first, so reversed it runs oldest first. The first message shows
        // its time, the one exactly 60,000 ms later does not, and the one at t + 120,001, more
        // than a minute after the previous, does.
        assertEquals(listOf(true, false, true), messages(contactId).reversed().map { it.showTime })
        // All three stored messages count as unread.
        assertEquals(3, runOnIo { repo.getContactByIdSuspend(contactId) }.unreadMessageCount)
        // another text at the newest message's time: the stored one was deleted by its sender
        assertEquals(-1L, insert("Ann", "edited", t + 120_001))
        // The message at t + 120,001 has left the list and the edited text was not stored, so two
        // remain, newest first.
        assertEquals(listOf("one minute later", "hi"), messages(contactId).map { it.message })
        // The unread count stays at 3 even though one message left the list.
        assertEquals(3, runOnIo { repo.getContactByIdSuspend(contactId) }.unreadMessageCount)
    }

    @Test
    fun unreadDeletedCountsFollowDeleteReadAndContactRemoval() {
        val ann = runOnIo { repo.getMessageByIdSuspend(insert("Ann", "a", 1_000L)) }
        val bob = runOnIo { repo.getMessageByIdSuspend(insert("Bob", "b", 2_000L)) }
        val appId = runOnIo { repo.getContactByIdSuspend(ann.contactId) }.appId
        fun appCount() = runOnIo { repo.getAppByIdSuspend(appId) }.unreadDeletedMessageCount
        // marking one twice counts it once
        runOnIo { listOf(ann, bob, bob).forEach { repo.updateMessageDeletedStatus(it) } }
        // Bob's message is marked twice but his contact counts it once; the app counts Ann's and
        // Bob's, giving 2.
        assertEquals(1, runOnIo { repo.getContactByIdSuspend(bob.contactId) }.unreadDeletedMessageCount)
        assertEquals(2, appCount())
        // A message marked deleted no longer appears in its contact's list.
        assertEquals(0, messages(ann.contactId).size)

        // Reading Ann's contact clears both of her counters and takes her deleted message off the
        // app's count, so 2 becomes 1.
        runOnIo { repo.updateReadStatus(ann.contactId, appId) }
        val annContact = runOnIo { repo.getContactByIdSuspend(ann.contactId) }
        assertEquals(0, annContact.unreadDeletedMessageCount + annContact.unreadMessageCount)
        assertEquals(1, appCount())

        // Removing Bob's contact takes his deleted message off the app count, leaving 0, and only
        // Ann stays listed.
        runOnIo { repo.deleteContactsAndMessages(listOf(bob.contactId)) }
        assertEquals(0, appCount())
        assertEquals(listOf("Ann"), runOnIo { repo.getContactListByMessageTimeSuspend(appId) }.map { it.name })
    }

    @Test
    fun appsListHighPriorityFirstAndDoneStoresTheWatchedApps() {
        val bullets = BulletRepository(context)
        val installed = listOf("Zed" to "z.app", "Telegram" to "org.telegram.messenger", "Alpha" to "a.app",
            "WhatsApp" to "com.whatsapp").map { BulletApp(appName = it.first, packageName = it.second) }
        runOnIo { bullets.insert(installed).first() }
        // WhatsApp and Telegram come first in that order, then the rest, with Alpha before Zed
        // even though Zed was inserted first.
        assertEquals(listOf("WhatsApp", "Telegram", "Alpha", "Zed"), runBlocking { bullets.getAll().first() }.map { it.appName })
        // a first insert watches the high-priority apps
        assertEquals(setOf("WhatsApp", "Telegram"), runOnIo { bullets.getAllActivatedSuspend() }.map { it.appName }.toSet())

        // The view model loads the activated apps asynchronously, hence the wait until both are in
        // its list.
        val viewModel = AppSelectViewModel(bullets, GetInstallAppsUseCase(AppManager(context)))
        viewModel.init()
        awaitUntil { viewModel.activatedBulletAppList.size == 2 }
        val all = runOnIo { bullets.getAllSuspend() }
        // Telegram is turned off and Alpha on, then onDone; the stored set is polled because the
        // write happens off the test thread.
        viewModel.deactivateApp(viewModel.activatedBulletAppList.first { it.appName == "Telegram" })
        viewModel.activateApp(all.first { it.appName == "Alpha" })
        viewModel.onDone()
        awaitUntil { runOnIo { bullets.getAllActivatedSuspend() }.map { it.appName }.toSet() == setOf("WhatsApp", "Alpha") }
        // Every app not chosen is listed as inactive.
        assertEquals(listOf("Telegram", "Zed"), runBlocking { bullets.getAllInactive().first() }.map { it.appName }.sorted())
    }
}
