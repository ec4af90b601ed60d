/*
 * Drives the message screens of MainActivity end to end. Each test stores messages with store,
 * starts the app through launch (home, or a contact's deep link) and acts through long-press
 * menus, header buttons found by position, and the search field. Results are checked on screen and
 * in the database through db. Because the app's work runs off the main thread, checks poll with
 * waitText or waitUntil. A local python translate server runs for the whole class on a free port,
 * and closeApp ends the activity after each test.
 */
package com.gartevia.invis.presentation

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performTouchInput
import androidx.core.view.children
import androidx.media3.ui.PlayerView
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.ext.toHumanTime
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.net.ServerSocket
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test runs on the same 360 by 1000 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class MessageScreensTest {
    /**
     * The rule is empty because launch starts the activity and keeps the scenario so closeApp can
     * end it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Ends the activity after each test, so its view models stop before the next test's data is
     * stored.
     */
    @After
    fun close() = closeApp()

    private fun longPress(text: String) = compose.onNodeWithText(text).performTouchInput { longClick() }

    /**
     * Long-presses a message to open its menu, then clicks the named item in that menu.
     */
    private fun menu(text: String, item: String) {
        longPress(text)
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun appMessageListDeletesContactsWithTheirMessages() {
        store("com.example.chat", "Alice", "hi from alice")
        val bob = store("com.example.chat", "Bob", "hi from bob")
        // The app id is taken from Bob's contact so the app's contact list can be read back at the
        // end.
        val appId = db { getContactByIdSuspend(bob).appId }
        launch()
        // store passes the package as the app's name too, so home lists the app under its package.
        compose.waitText("com.example.chat")
        compose.onNodeWithText("com.example.chat").performClick()
        compose.waitText("Alice")
        compose.onNodeWithText("hi from bob").assertExists()
        // The long press enters edit mode with Alice selected; clickable node 1 is then the
        // header's delete.
        longPress("Alice")
        compose.button(1).performClick() // the edit header's delete
        compose.waitText("Alice", shown = false)
        compose.onNodeWithText("Bob").assertExists()
        assertEquals(listOf("Bob"), db { getContactListByMessageTimeSuspend(appId).map { it.name } })
        // Alice's message went with her contact, and the prefix filter leaves out any other stored
        // text.
        assertEquals(listOf("hi from bob"), db { getRecentContactListSuspend().flatMap { getMessageListByContactIdSuspend(it.id) }.map { it.message }.filter { it.startsWith("hi from") } })
    }

    @Test
    fun messageListMarksReadCopiesTranslatesAndDeletes() {
        // The messages are stored oldest first, so "pick two" is the newest.
        val carol = store("com.example.msg", "Carol", "copy me", "translate me", "delete me", "pick one", "pick two")
        launch(carol)
        compose.waitText("pick two")
        // Opening the list marks every message read and sets the contact's unread count to zero;
        // this happens off the main thread, so it is polled.
        compose.waitUntil(20_000) { db { getMessageListByContactIdSuspend(carol).all { it.read == 1 } && getContactByIdSuspend(carol).unreadMessageCount == 0 } }

        menu("copy me", "Copy")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("copy me", clipboard.primaryClip!!.getItemAt(0).text)

        menu("translate me", "Translate")
        // The translate server answers with the target code in brackets before the text, and here
        // the target is en.
        compose.waitText("[en] translate me")

        menu("delete me", "Delete")
        compose.waitText("delete me", shown = false)

        // Select on both messages gathers them for one delete from the header.
        menu("pick one", "Select")
        menu("pick two", "Select")
        compose.button(1).performClick() // the edit header's delete
        compose.waitText("pick two", shown = false)
        // Only two messages are left, newest first, and index 0, "translate me", keeps its stored
        // translation.
        assertEquals(listOf("translate me", "copy me"), db { getMessageListByContactIdSuspend(carol).map { it.message } })
        assertEquals("[en] translate me", db { getMessageListByContactIdSuspend(carol)[0].translation })
    }

    @Test
    fun exportWritesTheChatAndSharesItThroughTheFileProvider() {
        // The test runs with a Pro billing status stored before the screen opens.
        setPaid()
        val dave = store("com.example.msg", "Dave", "first line", "second line")
        val scenario = launch(dave)
        compose.waitText("second line")
        compose.button(2).performClick() // the header's export
        // The export goes to filesDir/Export, named "Chat with" plus the contact's name.
        val file = File(app.filesDir, "Export/Chat with Dave.txt")
        compose.waitUntil(20_000) { file.exists() && file.readText().contains("second line") }
        var chooser: Intent? = null
        compose.waitUntil(20_000) {
            // The chooser is kept once seen, since nextStartedActivity hands out each recorded
            // start only once.
            scenario.onActivity { chooser = chooser ?: shadowOf(it).nextStartedActivity }
            chooser?.action == Intent.ACTION_CHOOSER
        }
        // The chooser wraps the send intent, and that intent's stream uri is read back through the
        // content resolver to compare with the file.
        val uri = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(file.readText(), app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun exportKeepsTheFileInItsFolderAndEndsWhenItCannotWrite() {
        setPaid()
        // The slash in "AC/DC" is written as an underscore in the file name.
        val band = store("com.example.msg", "AC/DC", "a line")
        val group = store("com.example.msg", "测".repeat(100), "a line") // too long a file name
        // Each export closes any open activity, starts the contact's list, presses the header's
        // export button and waits until no progress indicator is left.
        fun export(contactId: Long, loaded: Boolean = true) {
            closeApp()
            launch(contactId)
            if (loaded) compose.waitText("a line")
            compose.button(2).performClick()
            compose.waitUntil(20_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        }
        export(band)
        val file = File(app.filesDir, "Export/Chat with AC_DC.txt")
        compose.waitUntil(20_000) { file.exists() && file.readText().contains("a line") }
        export(group) // nothing written, nothing shared, no crash
        export(group + 1, loaded = false) // a contact that is gone: nothing to export, and the spinner stops
    }

    @Test
    fun searchFindsMissesAndOpensTheListAtTheResult() {
        // Thirty notes are stored, so "note 30" is the newest.
        val erin = store("com.example.msg", "Erin", *Array(30) { "note ${it + 1}" })
        launch(erin)
        compose.waitText("note 30")
        compose.button(1).performClick() // the header's search
        val field = compose.onNode(hasSetTextAction())
        // A result is a node holding the text that is not the search field itself, since the field
        // also holds the keyword.
        val result = hasText("note 15") and !hasSetTextAction()
        fun search(keyword: String, finds: Boolean) {
            field.performTextReplacement(keyword)
            field.performImeAction()
            // Polls until a result is present or absent, matching finds.
            compose.waitUntil(20_000) { compose.onAllNodes(result).fetchSemanticsNodes().isNotEmpty() == finds }
        }
        search("note 15", finds = true)
        // An empty keyword ends the search and no result remains.
        search("", finds = false)
        store("com.example.msg", "Erin", "note 15 again") // an ended search stays ended
        // Within three seconds, no node outside the field shows the new message, so the timeout is
        // the expected outcome.
        assertThrows(ComposeTimeoutException::class.java) {
            compose.waitUntil(3_000) { compose.onAllNodes(hasText("note 15 again") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }
        // A miss and then a clear come before a fresh search finds note 15 again.
        search("zzz", finds = false)
        search("", finds = false)
        search("note 15", finds = true)
        // Clicking the result opens the list at that message, with note 15 displayed and its newer
        // neighbour, note 16, also present.
        compose.onNode(result).performClick()
        compose.waitText("note 16")
        compose.onNodeWithText("note 15").assertIsDisplayed()
    }

    @Test
    fun mediaViewerOpensAnImageAndAVideoPage() {
        val frank = store("com.example.msg", "Frank", "an image", "a video")
        val dir = File(app.filesDir, "WhatsApp").apply { mkdirs() }
        // The list is newest first, so destructuring gives the later "a video" message, then "an
        // image".
        val (video, image) = db { getMessageListByContactIdSuspend(frank) }
        db {
            // A 40 by 30 PNG is written so the image page has a decodable file.
            updateMessage(image.copy(type = InvisMessageType.TYPE_IMAGE, mediaPath = File(dir, "a.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.path))
            // Eight zero bytes make the file exist; only its path, as given to the player, is
            // checked.
            updateMessage(video.copy(type = InvisMessageType.TYPE_VIDEO, mediaPath = File(dir, "b.mp4").apply { writeBytes(ByteArray(8)) }.path))
        }
        val scenario = launch(frank)
        // The thumbnails: the only enabled clickable nodes inside the list, newest first.
        val thumbnails = hasClickAction() and isEnabled() and hasAnyAncestor(hasScrollAction())
        // Waits for both thumbnails to be laid out with a height, clicks one by index, then waits
        // until the list's thumbnails are gone.
        fun open(index: Int) {
            compose.waitUntil(20_000) { compose.onAllNodes(thumbnails).fetchSemanticsNodes().count { it.size.height > 0 } == 2 }
            compose.onAllNodes(thumbnails)[index].performClick()
            compose.waitUntil(20_000) { compose.onAllNodes(thumbnails).fetchSemanticsNodes().isEmpty() }
        }
        // Index 1 is the older message, which is the image.
        open(1)
        compose.waitText(image.time.toHumanTime())
        compose.waitText("Frank")
        // An image page puts no PlayerView in the view tree.
        scenario.onActivity { assertNull(it.window.decorView.playerView()) }

        // Back returns to the list before the video is opened.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        open(0)
        compose.waitText(video.time.toHumanTime())
        scenario.onActivity {
            val player = it.window.decorView.playerView()!!.player!!
            // The player's current item points at the video file's path.
            assertEquals(File(dir, "b.mp4").path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        }
    }

    /**
     * Searches the view tree depth first and returns the first PlayerView found.
     */
    private fun View.playerView(): PlayerView? =
        this as? PlayerView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.playerView() }

    companion object {
        /**
         * A single server process serves every test in the class.
         */
        private lateinit var server: Process

        /** The translate stand-in on a free local port, named before the app's component is built. */
        @BeforeClass
        @JvmStatic
        fun startTranslateServer() {
            // The port comes from a socket that is closed at once, then handed to the script.
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/translate-server/server.py", "$port").start()
            // Waits for the server's first output line before going on.
            server.inputStream.bufferedReader().readLine()
            System.setProperty("invis.translate.baseUrl", "http://127.0.0.1:$port/translate_a/")
        }

        @AfterClass
        @JvmStatic
        fun stopTranslateServer() = server.destroy()
    }
}
