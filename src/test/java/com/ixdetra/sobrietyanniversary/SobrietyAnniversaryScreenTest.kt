/*
 * Seeds a sobriety start date 90 days back through the calculator repository, shows the
 * anniversary screen, and checks that the milestone text appears, that the repository then reports
 * the anniversary as already shown, and that Share hands out the captured image as a content URI
 * whose file is non-empty. The repository is read from a ViewModel's injected field, so the seed
 * goes through what Hilt supplies to that ViewModel.
 */
package com.ixdetra.sobrietyanniversary

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.MainActivityRun.drawFrame
import com.ixdetra.calculator.SobrietyCalculatorViewModel
import com.ixdetra.home.hiltHostRegistered
import com.ixdetra.app.testing.injected
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Native graphics: the capture needs the content really drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SobrietyAnniversaryScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    @Test
    fun `the milestone shows once and its captured image is shared through the file provider`() {
        val repository = compose.activity.viewModel<SobrietyCalculatorViewModel>()
            .injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        val start = LocalDate.now().minusDays(90)
        runBlocking {
            // The date is written month/day/year without zero padding: a start of 2024-02-05 gives
            // "2/5/2024".
            repository.insertSobrietyCalculatorData("${start.monthValue}/${start.dayOfMonth}/${start.year}", "0", "2", "29", "90")
        }
        compose.setContent { SobrietyAnniversaryScreen(rememberNavController()) }

        compose.onNodeWithText("90 days of sobriety").assertExists()
        // Showing the screen is expected to record the milestone, so checking again right after
        // must answer AnniversaryAlreadyShown.
        assertEquals(SobrietyAnniversaryCheckResult.AnniversaryAlreadyShown, runBlocking { repository.checkSobrietyAnniversary() })

        // Robolectric draws no frames; this draw records the captured content as a frame does.
        compose.runOnIdle { compose.activity.drawFrame() }
        compose.onNodeWithText("Share").performClick()
        // peekNextStartedActivity only looks, so the intent is still there for nextStartedActivity
        // on the next line to take.
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val share = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val image = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ixdetra.app.com.vips.jetcapture.provider", image.authority)
        // The test expects the captured file to sit directly in the external cache directory,
        // named by the URI's last path segment.
        val file = java.io.File(compose.activity.externalCacheDir, image.lastPathSegment!!)
        assertTrue(file.length() > 0)
    }
}
