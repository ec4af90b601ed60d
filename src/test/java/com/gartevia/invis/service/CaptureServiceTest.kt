package com.gartevia.invis.service

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Process
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.test.core.app.ApplicationProvider
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.awaitUntil
import com.gartevia.invis.core.constant.LanguageConstant
import com.gartevia.invis.core.data.db.InvisDatabase
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.runOnIo
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 4 to 7 through the real FloatService as the system drives it: the test posts and removes the
 * watched apps' notifications.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var service: FloatService
    private var nextId = 0

    @Before
    fun setUp() {
        runOnIo { InvisDatabase.getInstance(app).clearAllTables() }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val watched = listOf(WHATSAPP to "WhatsApp", WECHAT to "WeChat", LINE to "LINE", OTHER to "Other")
        for ((pkg, label) in watched) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        service = Robolectric.buildService(FloatService::class.java).create().get()
        runOnIo {
            service.bulletRepository.insert(watched.map { (pkg, label) ->
                BulletApp(appName = label, packageName = pkg, timestamp = if (pkg == OTHER) -1 else 1)
            }).first()
        }
    }

    private fun post(pkg: String, n: Notification) =
        StatusBarNotification(pkg, pkg, ++nextId, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis())
            .also { service.onNotificationPosted(it) }

    private fun chat(sender: String, text: String, time: Long, conversation: String? = null): Notification {
        val style = NotificationCompat.MessagingStyle(Person.Builder().setName("Me").build())
            .setConversationTitle(conversation).setGroupConversation(conversation != null)
            .addMessage(text, time, Person.Builder().setName(sender).build())
        return NotificationCompat.Builder(app, "chat").setStyle(style).setWhen(time).build()
    }

    private fun plain(title: String, text: String, summary: Boolean = false) =
        NotificationCompat.Builder(app, "chat").setContentTitle(title).setContentText(text)
            .setGroup("g").setGroupSummary(summary).build()

    /** The stored conversations of [pkg]: contact name to its messages, newest first. */
    private fun stored(pkg: String): Map<String, List<InvisMessage>> = runOnIo {
        val repo = service.invisRepository
        val appId = repo.getAppByPkgSuspend(pkg)?.id ?: return@runOnIo emptyMap()
        repo.getContactListByMessageTimeSuspend(appId).associate { it.name to repo.getMessageListByContactIdSuspend(it.id) }
    }

    private fun ongoing() = shadowOf(nm).getNotification(NotificationService.DEFAULT_NOTIFICATION_ID)

    private fun onChannel(channel: String) = shadowOf(nm).allNotifications.filter { it.channelId == channel }

    @Test
    fun captureStoresAppContactAndMessageOnceAndShowsTheOngoingNotification() {
        val time = System.currentTimeMillis()
        post(WHATSAPP, chat("Ann", "hello", time))
        awaitUntil { stored(WHATSAPP)["Ann"]?.map { it.message } == listOf("hello") && ongoing() != null }
        nm.cancel(NotificationService.DEFAULT_NOTIFICATION_ID)
        post(WHATSAPP, chat("Ann", "hello", time))
        awaitUntil { ongoing() != null }
        assertEquals(1, stored(WHATSAPP).getValue("Ann").size)

        val appRow = runOnIo { service.invisRepository.getAppByPkgSuspend(WHATSAPP)!! }
        val contact = runOnIo { service.invisRepository.getContactListByMessageTimeSuspend(appRow.id).single() }
        assertEquals("WhatsApp", appRow.appName)
        assertTrue(File(appRow.iconPath).length() > 0 && File(contact.avatarPath).length() > 0)
        val shown = ongoing().contentView.apply(app, FrameLayout(app))
        assertEquals("1", shown.findViewById<TextView>(R.id.badge_1)?.text.toString())
    }

    @Test
    fun strategiesPickSubjectAndTextAndUnwatchedOrSkippedNotificationsAreDropped() {
        post(OTHER, plain("Zed", "not watched"))
        post(WHATSAPP, plain("Zed", "chat apps count only in MessagingStyle"))
        post(LINE, plain("Zed", "group summary", summary = true))
        post(WECHAT, plain("Bob", "[2]Bob: hi Bob, at 10: 30"))
        post(LINE, plain("Ann (3 messages)", "hey"))
        post(WHATSAPP, chat("Ann", "yo", System.currentTimeMillis(), conversation = "Team"))
        awaitUntil { stored(WECHAT).isNotEmpty() && stored(LINE).isNotEmpty() && stored(WHATSAPP).isNotEmpty() }
        assertEquals(mapOf("Bob" to listOf("hi Bob, at 10: 30")), stored(WECHAT).mapValues { (_, m) -> m.map { it.message } })
        assertEquals(mapOf("Ann" to listOf("hey")), stored(LINE).mapValues { (_, m) -> m.map { it.message } })
        assertEquals(mapOf("Team" to listOf("Ann: yo")), stored(WHATSAPP).mapValues { (_, m) -> m.map { it.message } })
        assertEquals(1, stored(WHATSAPP).getValue("Team").single().groupChat)
        assertTrue(stored(OTHER).isEmpty())
    }

    @Test
    fun removalByTheAppWhileLockedMarksTheMessageDeletedAndAlertsWithTheDeepLink() {
        val time = System.currentTimeMillis()
        val posted = post(WHATSAPP, chat("Ann", "secret", time))
        awaitUntil { stored(WHATSAPP)["Ann"]?.size == 1 }
        val ranking = NotificationListenerService.RankingMap(arrayOf())
        service.onNotificationRemoved(posted, ranking, NotificationListenerService.REASON_APP_CANCEL)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        service.onNotificationRemoved(posted, ranking, NotificationListenerService.REASON_CANCEL)
        service.onNotificationRemoved(posted, ranking, NotificationListenerService.REASON_APP_CANCEL)
        awaitUntil { onChannel("alert").isNotEmpty() }

        val contact = runOnIo { service.invisRepository.getContactListByMessageTimeSuspend(
            service.invisRepository.getAppByPkgSuspend(WHATSAPP)!!.id).single() }
        assertEquals(emptyList<InvisMessage>(), stored(WHATSAPP).getValue("Ann"))
        assertEquals(1, contact.unreadDeletedMessageCount)
        assertEquals(1, runOnIo { service.invisRepository.getAppByIdSuspend(contact.appId) }.unreadDeletedMessageCount)
        val alert = onChannel("alert").single()
        assertEquals("invis://message_list?contactId=${contact.id}", shadowOf(alert.contentIntent).savedIntent.dataString)
    }

    @Test
    fun whatsAppMediaMessageTakesTheMatchingFileFromTheGrantedFolder() {
        val media = File(app.cacheDir, "WhatsApp/Media")
        val images = File(media, "WhatsApp Images")
        val files = mapOf("notes.txt" to "not an image", "Sent/IMG-sent.jpg" to "sent by me", "IMG-1.jpg" to "the photo")
        Robolectric.buildContentProvider(FolderProvider::class.java).create(FolderProvider.AUTHORITY)
        val tree = DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, media.path)
        for ((name, text) in files) {
            val file = File(images, name).apply { parentFile!!.mkdirs(); writeText(text) }
            val document = DocumentsContract.buildDocumentUriUsingTree(tree, file.path)
            shadowOf(app.contentResolver).registerInputStreamSupplier(document) { file.inputStream() }
        }
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // WhatsApp posts the photo's notification again once the file is saved
        val time = System.currentTimeMillis() - 1_000
        post(WHATSAPP, chat("Ann", "${FloatService.WHATSAPP_IMAGE_EMOJI} Photo", time))
        awaitUntil { stored(WHATSAPP)["Ann"]?.size == 1 }
        post(WHATSAPP, chat("Ann", "${FloatService.WHATSAPP_IMAGE_EMOJI} Photo", time))
        awaitUntil { stored(WHATSAPP).getValue("Ann").single().type == InvisMessageType.TYPE_IMAGE }

        val copy = File(stored(WHATSAPP).getValue("Ann").single().mediaPath)
        assertEquals(File(app.filesDir, "WhatsApp/WhatsApp Images"), copy.parentFile)
        assertEquals("the photo", copy.readText())
    }

    @Test
    fun newMessageOfAProUserIsTranslatedAndTheTranslationNotified() {
        service.billingConfig.setBillingStatus(BillingStatus(listOf("pro_lifelong")))
        service.localConfig.isAutoTranslationEnabled = true
        service.localConfig.isAutoTranslationNotificationEnabled = true
        service.localConfig.targetLanguage = LanguageConstant.googleLanguage.first { it.code == "fr" }
        post(WHATSAPP, chat("Ann", "hello", System.currentTimeMillis()))
        awaitUntil(20) { stored(WHATSAPP)["Ann"]?.singleOrNull()?.translation == "[fr] hello" }
        assertTrue(stored(WHATSAPP).getValue("Ann").single().showTranslation)
        awaitUntil { onChannel("translation").isNotEmpty() }
        val shown = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(onChannel("translation").single())
        assertEquals("[fr] hello", shown!!.messages.single().text.toString())
    }

    /**
     * The system's part for the WhatsApp folder: the documents of a tree over real files (ids are
     * paths), as Android's storage provider lists them to DocumentFile; the test registers their
     * contents with the resolver. A plain provider, as Robolectric's resolver hands a
     * DocumentsProvider the query form it refuses.
     */
    class FolderProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val file = File(DocumentsContract.getDocumentId(uri))
            val files = if (uri.lastPathSegment == "children") file.listFiles()!! else arrayOf(file)
            return MatrixCursor(projection).apply {
                for (f in files) newRow().add(Document.COLUMN_DOCUMENT_ID, f.path).add(Document.COLUMN_DISPLAY_NAME, f.name)
                    .add(Document.COLUMN_MIME_TYPE, if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream")
                    .add(Document.COLUMN_LAST_MODIFIED, f.lastModified())
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.android.externalstorage.documents"
        }
    }

    companion object {
        const val WHATSAPP = "com.whatsapp"
        const val WECHAT = "com.tencent.mm"
        const val LINE = "jp.naver.line.android"
        const val OTHER = "com.example.other"
        private var translateServer: java.lang.Process? = null

        /** The translate stand-in, on a free port; the app's graph reads its address when built. */
        @BeforeClass
        @JvmStatic
        fun startTranslateServer() {
            val server = ProcessBuilder("python3", "stubs/translate-server/server.py", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            translateServer = server
            val address = server.inputStream.bufferedReader().readLine().substringAfter(" on ").trim()
            System.setProperty("invis.translate.baseUrl", address)
        }

        @AfterClass
        @JvmStatic
        fun stopTranslateServer() {
            translateServer?.destroy()
            System.clearProperty("invis.translate.baseUrl")
        }
    }
}
