package com.gartevia.invis

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.presentation.app
import com.gartevia.invis.presentation.localConfig
import java.io.File
import java.net.ServerSocket
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: runs Invis here as a device would (the real
 * InvisApplication and MainActivity) and writes what the screen shows to target/launch/screen.png
 * and screen.txt. Doing the host's part only, it first hands the notifications of the file named
 * by -Dlaunch.notifications (lines "package|title|text") to FloatService, each package installed
 * and, as its user would have set it up, watched with the guide done; -Dlaunch.deeplink opens
 * MainActivity with that link (invis://message_list?contactId=N). The translate stand-in serves
 * the run unless -Dinvis.translate.baseUrl names another server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-hdpi")
class Launcher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val server = if (System.getProperty("invis.translate.baseUrl") == null) {
            val port = ServerSocket(0).use { it.localPort }
            ProcessBuilder("python3", "stubs/translate-server/server.py", "$port").start().also {
                it.inputStream.bufferedReader().readLine()
                System.setProperty("invis.translate.baseUrl", "http://127.0.0.1:$port/translate_a/")
            }
        } else null
        try {
            val shown = System.getProperty("launch.notifications")?.let { File(it).readLines() }.orEmpty()
                .filter { it.isNotBlank() }.mapIndexed { i, line ->
                    val (pkg, title, text) = line.split("|", limit = 3)
                    val label = pkg.substringAfterLast('.').replaceFirstChar { it.uppercase() }
                    installApp(pkg, label)
                    watch(pkg, label)
                    localConfig.guideShowed = true
                    val time = System.currentTimeMillis() + i
                    postNotification(pkg, title, text, time)
                    runCatching { awaitUntil(5) { runOnIo { InvisRepository(app).getMessagesByTime(time) }.isNotEmpty() } }
                    if (System.getProperty("launch.deeplink") == null) title else text
                }
            val intent = System.getProperty("launch.deeplink")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            ActivityScenario.launch<MainActivity>(intent.setClass(app, MainActivity::class.java)).use { scenario ->
                runCatching { compose.waitUntil(10_000) { shown.isEmpty() || shown.any { it in screenText() } } }
                compose.waitForIdle()
                val out = File("target/launch").apply { mkdirs() }
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    File(out, "screen.txt").writeText((screenText() + viewText(view)).joinToString("\n", postfix = "\n"))
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("Invis: wrote ${out.absolutePath}/screen.png and screen.txt")
            }
        } finally {
            server?.destroy()
        }
    }

    /** The text of the classic views shown inside the Compose content (the native ads). */
    private fun viewText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> view.children.flatMap { viewText(it) }.toList()
        else -> emptyList()
    }

    /** The on-screen text and descriptions, in the semantics tree's order. */
    private fun screenText(): List<String> {
        fun walk(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() } +
                node.children.flatMap { walk(it) }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { walk(it) }
    }
}
