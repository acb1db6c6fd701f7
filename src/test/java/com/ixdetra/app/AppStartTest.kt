package com.ixdetra.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.belririx.data.navigation.Screen
import com.ixdetra.app.testing.MainActivityRun
import com.ixdetra.app.testing.MainActivityRun.await
import com.ixdetra.app.testing.MainActivityRun.currentRoute
import com.ixdetra.app.testing.MainActivityRun.shows
import com.ixdetra.app.testing.TestServer
import com.ixdetra.reading.ReadingTestKit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as a launcher or a link starts it: MainActivity, the splash, the graphs and the tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun launchGoesFromSplashToHomeWithTheServersLatestIssueAndTheTabsSwitchGraphs() {
        TestServer.reset()
        val activity = MainActivityRun.launch()
        compose.await { activity.currentRoute() == Screen.Home.route && compose.shows("The Daily Practice") }

        compose.onAllNodesWithText("Podcasts").onFirst().performClick()
        compose.await { activity.currentRoute() == Screen.Podcasts.route }
        compose.onAllNodesWithText("Menu").onFirst().performClick()
        compose.await { activity.currentRoute() == Screen.Menu.route }
    }

    @Test fun anArticleLinkOpensThatArticle() {
        ReadingTestKit.startServer()
        val activity = MainActivityRun.launch("https://ixdetra.example.org/article/1001")
        compose.await { compose.shows("A First Morning of Gratitude") }
        assertEquals(Screen.Article.route, activity.currentRoute()?.substringBefore('/'))
    }
}
