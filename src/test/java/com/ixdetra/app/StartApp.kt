package com.ixdetra.app

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.input.ImeAction
import androidx.core.view.allViews
import com.belririx.data.navigation.Screen
import com.ixdetra.app.presentation.main.MainActivity
import com.ixdetra.app.testing.MainActivityRun
import com.ixdetra.app.testing.MainActivityRun.currentRoute
import com.ixdetra.app.testing.MainActivityRun.drawFrame
import com.ixdetra.app.testing.MainActivityRun.screenLines
import com.ixdetra.app.testing.MainActivityRun.unnamedControls
import com.ixdetra.app.testing.TestServer
import com.ixdetra.app.testing.setUpDevice
import com.ixdetra.podcasts.testing.WithPlayerStandIns
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README, "Start"): starts the stand-in server, launches MainActivity under
 * Robolectric, lets the splash load the server's data and go on, and prints what is on the screen.
 *
 *     mvn -B -o test -Dtest=StartApp [-Dstart.link=<deep link>] [-Dstart.click=<step>,<step>...]
 *
 * start.link opens a deep link (https://ixdetra.example.org/article/<id> or /quote/<id>) instead of
 * the plain launch; start.click takes each step in turn, printing the screen after each: a text
 * clicks the first node showing it (a tab such as Podcasts, a button, a list item, an icon's
 * description, a view of a dialog), or answers the biometric prompt (its negative button's text, or
 * [FINGERPRINT]); `type:<label>=<value>` types into a field; `#<n>` clicks the control numbered so in
 * the print (one that shows no text); [BACK_KEY] presses the back button. A text that a list has not
 * composed yet is scrolled to. After the screen it prints what left it: the prompt, a dialog, started
 * activities, a WebView's page, notifications, alarms set or cancelled. Its name matches none of
 * surefire's default includes, so a plain `mvn test` does not run it.
 *
 * The host gives what a phone gives: a phone's screen, a device id and known media, the player's
 * stand-ins, time that passes, and drawn frames (native graphics). The screen is 320dp wide: on a
 * wider one (360dp, 412dp), the window of the subscription's email dialog is measured again frame
 * after frame (the platform's measure takes the preferred dialog width of 320dp first), so Compose's
 * test rule, which waits for a settled layout, never gets idle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h915dp")
@RunWith(RobolectricTestRunner::class)
class StartApp : WithPlayerStandIns() {
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity
    private var clock = System.currentTimeMillis()
    /** Each notification seen (title | text), in the order posted, and how many are printed. */
    private val notifications = mutableListOf<String>()
    private var printedNotifications = 0
    /** The id of the text field each `type:` label last typed into. */
    private val typedFields = mutableMapOf<String, Int>()
    /** The alarms set (when | what they start), as last printed. */
    private var alarms = emptyList<String>()

    @Test
    fun start() {
        TestServer.reset()
        setUpDevice()
        activity = MainActivityRun.launch(System.getProperty("start.link"))
        settle(30_000) { activity.currentRoute() != Screen.Splash.route }
        System.getProperty("start.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            activity.drawFrame()
            act(step)
            settle()
        }
    }

    /**
     * One start.click step: answers the biometric prompt, clicks a view of the dialog shown (a date
     * picker's year, OK), types into a field, or clicks a node of the screen.
     */
    private fun act(step: String) {
        val prompt = ShadowBiometricPrompt.getCurrentPrompt()
        val inDialog = dialogViews().firstOrNull { it.shows() == step }
        when {
            // The negative button ends the prompt with ERROR_NEGATIVE_BUTTON, as on a phone.
            prompt != null && step == prompt.negativeButtonText?.toString() ->
                ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, step)
            prompt != null && step == FINGERPRINT -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            // The phone's back button, which the activity's back dispatcher takes as the key does.
            step == BACK_KEY -> activity.onBackPressedDispatcher.onBackPressed()
            step.matches(Regex("#\\d+")) -> {
                val id = compose.unnamedControls().getOrNull(step.drop(1).toInt() - 1)?.id ?: error("nothing on screen is numbered $step")
                compose.onNode(withId(id)).performSemanticsAction(SemanticsActions.OnClick)
            }
            inDialog != null -> (inDialog.parent as? AdapterView<*>)
                ?.run { performItemClick(inDialog, getPositionForView(inDialog), 0) } ?: inDialog.performClick()
            step.startsWith("type:") -> step.removePrefix("type:").split('=', limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
            else -> {
                // The first node showing the text (or an icon described by it), whole before in part,
                // scrolled into view; a node without a click action (the mini player's tap gesture) gets a touch.
                // One that a list has not composed yet is scrolled to first, as a user scrolls down to it.
                val matchers = listOf(hasText(step), hasContentDescription(step), hasText(step, true), hasContentDescription(step, true))
                fun find() = matchers.map { compose.onAllNodes(it) }.firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }?.onFirst()
                val node = find() ?: run {
                    val lists = compose.onAllNodes(hasScrollToNodeAction())
                    matchers.any { matcher -> lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(matcher) }.isSuccess } }
                    find()
                } ?: error("nothing on screen shows \"$step\"")
                runCatching { node.performScrollTo() }
                if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) node.performSemanticsAction(SemanticsActions.OnClick)
                else node.performTouchInput { click() }
            }
        }
    }

    /**
     * Types [value] into the text field showing [label] (its placeholder, label or text), or into the
     * EditText (in an AndroidView) lying under the node showing it, then performs the field's keyboard
     * action (done, search, send) where it has one.
     */
    private fun type(label: String, value: String) {
        val fields = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true))
        // Kept by its id: once typed into, the field no longer shows its placeholder, and a later
        // step with the same label types into it again.
        val id = fields.fetchSemanticsNodes().firstOrNull()?.id
            ?: typedFields[label]?.takeIf { compose.onAllNodes(withId(it)).fetchSemanticsNodes().isNotEmpty() }
        if (id != null) {
            typedFields[label] = id
            val field = compose.onNode(withId(id)).apply { performTextReplacement(value) }
            val action = field.fetchSemanticsNode().config.getOrNull(SemanticsProperties.ImeAction)
            if (action != null && action != ImeAction.Default && action != ImeAction.None) field.performImeAction()
            return
        }
        val at = compose.onAllNodesWithText(label, substring = true).onFirst().fetchSemanticsNode().boundsInWindow.center
        val edit = activity.window.decorView.allViews.filterIsInstance<EditText>().first {
            val origin = IntArray(2).also(it::getLocationInWindow)
            at.x.toInt() in origin[0]..origin[0] + it.width && at.y.toInt() in origin[1]..origin[1] + it.height
        }
        edit.setText(value)
        val action = edit.imeOptions and EditorInfo.IME_MASK_ACTION
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) edit.onEditorAction(action)
    }

    /** The node with semantics id [id], which stays while the node does (its texts may change). */
    private fun withId(id: Int) = SemanticsMatcher("node $id") { it.id == id }

    /**
     * Lets the app run until [ready] holds and the screen has stopped changing for 3 s (the server's
     * answers have arrived), or [timeoutMs] pass, the main looper's clock moving on as real time
     * passes (as on a phone: the screens' debounced loads run), then prints the screen and what left it.
     * Notifications are noted as they are posted meanwhile (the player's, one episode after another).
     */
    private fun settle(timeoutMs: Long = 15_000, ready: () -> Boolean = { true }) {
        passTime()
        var last = emptyList<String>()
        var since = clock
        val end = clock + timeoutMs
        while ((clock - since < 3_000 || !ready()) && clock < end) {
            compose.waitForIdle()
            screen().let { if (it != last) { last = it; since = clock } }
            watchNotifications()
            Thread.sleep(100)
            passTime()
        }
        println("=== screen: ${activity.currentRoute()}")
        last.forEach(::println)
        printLeftScreen()
    }

    /**
     * The screen's lines, with the text of each TextView and EditText on screen (in an AndroidView)
     * put where it stands: before the first of the activity's lines that starts below it. An
     * EditText shows its hint and, in brackets, its text as drawn (a password's dots).
     */
    private fun screen(): List<String> {
        val lines = compose.screenLines()
        val inActivity = lines.filter { (it.node.root as? ViewRootForTest)?.view?.rootView == activity.window.decorView }
        val texts = activity.window.decorView.allViews.filterIsInstance<TextView>().filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
            .map { view ->
                val shown = view.transformationMethod?.getTransformation(view.text, view) ?: view.text
                val text = if (view is EditText) listOfNotNull(view.hint, "[$shown]").joinToString(" ") else shown.trim().toString()
                IntArray(2).also(view::getLocationOnScreen)[1] to text
            }.filter { it.second.isNotBlank() }.toList()
        val printed = lines.map { it.text }.toMutableList()
        texts.sortedByDescending { it.first }.forEach { (top, text) ->
            val before = inActivity.firstOrNull { it.node.positionOnScreen.y > top }
            val at = if (before != null) lines.indexOf(before) else lines.indexOf(inActivity.lastOrNull()) + 1
            printed.add(at, (before?.text?.takeWhile { it == ' ' } ?: "") + text)
        }
        return printed
    }

    /** Moves the main looper's clock on by the real time passed since it last moved. */
    private fun passTime() {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
        clock = now
    }

    /** The dialog shown over the screen (a date picker), with the views that show a text. */
    private fun dialogViews(): List<View> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.allViews
        ?.filter { it.isShown && (!(it as? TextView)?.text.isNullOrBlank() || !it.contentDescription.isNullOrBlank()) }?.toList().orEmpty()

    private fun View.shows() = ((this as? TextView)?.text?.takeIf { it.isNotBlank() } ?: contentDescription).toString()

    /**
     * What the app showed outside its screen: the biometric prompt (its answers are steps), the
     * activities it started (a share sheet, a browser), the page a WebView loaded, the notifications,
     * the alarms set or cancelled (when, and what they start).
     */
    private fun printLeftScreen() {
        ShadowBiometricPrompt.getCurrentPrompt()?.let { prompt ->
            println("=== biometric prompt: ${listOfNotNull(prompt.title, prompt.subtitle, prompt.description).joinToString(" / ")}")
            println("  ${prompt.negativeButtonText} *")
            println("  $FINGERPRINT *")
        }
        dialogViews().takeIf { it.isNotEmpty() }?.let { views ->
            println("=== dialog")
            views.forEach { println("  " + it.shows() + if (it.isClickable || it.parent is AdapterView<*>) " *" else "") }
        }
        while (true) {
            val started = shadowOf(activity).nextStartedActivity ?: break
            val intent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
            val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT) ?: intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            println("=== started activity: ${listOfNotNull(intent.action, intent.dataString, intent.component?.className, text).joinToString(" | ")}")
        }
        activity.window.decorView.allViews.filterIsInstance<WebView>().forEach {
            println("=== web view: ${shadowOf(it).lastLoadedUrl}")
        }
        notifications.drop(printedNotifications).forEach { println("=== notification: $it") }
        printedNotifications = notifications.size
        val now = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { alarm ->
            val intent = alarm.operation?.let { shadowOf(it).savedIntent }
            val time = MINUTE.format(Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()))
            listOfNotNull(time, intent?.component?.className, intent?.action).joinToString(" | ")
        }
        (now - alarms.toSet()).forEach { println("=== alarm set: $it") }
        (alarms - now.toSet()).forEach { println("=== alarm cancelled: $it") }
        alarms = now
    }

    private fun watchNotifications() {
        shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
            .map { listOfNotNull(it.extras.getCharSequence(Notification.EXTRA_TITLE), it.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(" | ") }
            .filterNot(notifications::contains).forEach { notifications += it }
    }

    companion object {
        /** The step that authenticates the biometric prompt, as a finger on the sensor does. */
        const val FINGERPRINT = "fingerprint"

        private val MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

        /** The step that presses the phone's back button. */
        const val BACK_KEY = "key:back"
    }
}
