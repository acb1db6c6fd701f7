package com.ixdetra.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.belririx.data.navigation.Screen
import com.ixdetra.app.testing.MainActivityRun
import com.ixdetra.app.testing.MainActivityRun.await
import com.ixdetra.app.testing.MainActivityRun.currentRoute
import com.ixdetra.app.testing.MainActivityRun.screenText
import com.ixdetra.app.testing.TestServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README, "Start"): starts the stand-in server, launches MainActivity under
 * Robolectric, lets the splash load the server's data and go on, and prints what is on the screen.
 *
 *     mvn -B -o test -Dtest=StartApp [-Dstart.link=<deep link>] [-Dstart.click=<text>,<text>...]
 *
 * start.link opens a deep link (https://ixdetra.example.org/article/<id> or /quote/<id>) instead of
 * the plain launch; start.click clicks the first node showing each text in turn (a tab such as
 * Podcasts, a button, a list item), printing the screen after each. Its name matches none of
 * surefire's default includes, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        TestServer.reset()
        val activity = MainActivityRun.launch(System.getProperty("start.link"))
        compose.await { activity.currentRoute() != Screen.Splash.route }
        printScreen { activity.currentRoute() }
        System.getProperty("start.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
            printScreen { activity.currentRoute() }
        }
    }

    /** Prints the screen once it has stopped changing (the server's answers have arrived). */
    private fun printScreen(route: () -> String?) {
        var last = emptyList<String>()
        var stable = 0
        val end = System.currentTimeMillis() + 15_000
        while (stable < 5 && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            val now = compose.screenText()
            stable = if (now == last) stable + 1 else 0
            last = now
            Thread.sleep(200)
        }
        println("=== screen: ${route()}")
        last.forEach(::println)
    }
}
