package com.ixdetra.app.testing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.RenderNode
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.ixdetra.app.presentation.main.MainActivity
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app the way a launcher (or a link) starts it: MainActivity under Robolectric, against the
 * stand-in server, with helpers to wait for the screen and read it.
 */
object MainActivityRun {

    /**
     * Starts MainActivity, with [link] as a VIEW intent's data when given. The player's MediaBrowser
     * binds to MediaPlayerService; Robolectric starts no bound service by itself, so the service is
     * started here and its binder handed to the binding, as the system does.
     */
    fun launch(link: String? = null): MainActivity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaPlayerService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val intent = if (link.isNullOrEmpty()) Intent(context, MainActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The activity's NavHostController (kept in a private field for onNewIntent). */
    fun MainActivity.navController(): NavHostController =
        MainActivity::class.java.getDeclaredField("navHostController").apply { isAccessible = true }
            .get(this) as NavHostController

    fun MainActivity.currentRoute(): String? = navController().currentDestination?.route

    /**
     * Waits (up to [timeoutMs]) until [condition] holds, letting the main looper and Compose run
     * while the server answers on other threads (waitUntil alone does not run the paused looper).
     */
    fun ComposeTestRule.await(timeoutMs: Long = 20_000, what: String = "", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "$what still not so after $timeoutMs ms; on screen: ${screenText()}" }
            Thread.sleep(50)
        }
    }

    /**
     * Draws the window once, as a frame does: Robolectric draws no frames, and a capture needs its
     * content drawn. Needs native graphics (@GraphicsMode(NATIVE)).
     */
    fun Activity.drawFrame() {
        val root = window.decorView
        RenderNode("frame").apply {
            setPosition(0, 0, root.width, root.height)
            root.draw(beginRecording())
            endRecording()
        }
    }

    /** True when some node on screen shows [text] (as part of its text). */
    fun ComposeTestRule.shows(text: String): Boolean = screenText().any { it.contains(text) }

    /**
     * The texts on screen, one line per node that shows a text, a content description or an
     * editable text, indented by its depth and marked when clickable; a switch, tick box or radio
     * button shows its state (on, off) where its semantics hold it, and a clickable node that shows no text and no description is numbered `(#n)`
     * in print order.
     */
    fun ComposeTestRule.screenText(): List<String> = screenLines().map { it.text }

    /** The clickable nodes that show no text and no description, in print order (`(#1)` first). */
    fun ComposeTestRule.unnamedControls(): List<SemanticsNode> = screenLines().filter { it.unnamed }.map { it.node }

    class ScreenLine(val node: SemanticsNode, val text: String, val unnamed: Boolean)

    fun ComposeTestRule.screenLines(): List<ScreenLine> {
        val lines = mutableListOf<ScreenLine>()
        fun walk(node: SemanticsNode, depth: Int) {
            val config = node.config
            val parts = listOfNotNull(
                config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
                config.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
                config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.takeIf { it.isNotBlank() }?.let { "($it)" }
            ).filter { it.isNotBlank() }
            val clickable = config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            val unnamed = parts.isEmpty() && clickable
            val shown = parts.isNotEmpty() || unnamed
            if (shown) {
                val label = if (unnamed) "(#${lines.count { it.unnamed } + 1})" else parts.joinToString(" ")
                val state = (config.getOrNull(SemanticsProperties.ToggleableState)?.let { it == ToggleableState.On }
                    ?: config.getOrNull(SemanticsProperties.Selected)?.takeIf { config.getOrNull(SemanticsProperties.Role) == Role.RadioButton })
                    ?.let { if (it) "on" else "off" }
                lines += ScreenLine(node, "  ".repeat(depth) + listOfNotNull(label, state).joinToString(" ") + if (clickable) " *" else "", unnamed)
            }
            node.children.forEach { walk(it, if (shown) depth + 1 else depth) }
        }
        onAllNodes(isRoot()).fetchSemanticsNodes().forEach { walk(it, 0) }
        return lines
    }
}
