/*
 * Checks the notification switches. Turning all four off on the screen must persist to a new
 * ViewModel, send a "false" tag to OneSignal, and leave no alarm scheduled. Turning the first
 * switch back on must schedule the alarm again. The state is read from a second launched host, so
 * it has to come from storage.
 */
package com.ixdetra.authentication.preferences

import android.app.AlarmManager
import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.show
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun switchesAreStoredAndTaggedAndDaysSoberMovesTheDailyAlarm() {
        val scenario = launchHost()
        scenario.show { NotificationPreferencesScreen(rememberNavController()) }
        val switches = compose.onAllNodes(isToggleable())
        // One click each; the all-false state expected below holds only if every switch started
        // on.
        repeat(4) { switches[it].performClick() }
        compose.waitForIdle()

        // A separate activity gets its own ViewModel, which can only know the switches from what
        // was stored.
        ActivityScenario.launch(HiltHostActivity::class.java).onActivity {
            assertEquals(
                NotificationPreferencesState(false, false, false, false),
                it.viewModel<NotificationPreferencesViewModel>().state.value
            )
        }
        assertEquals("false", OneSignal.User.getTags()["send_new_issue_notifications"])
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(AlarmManager::class.java))
        assertNull(alarms.nextScheduledAlarm)

        // The first switch alone is enough to bring the daily alarm back.
        switches[0].performClick()
        compose.waitForIdle()
        assertNotNull(alarms.nextScheduledAlarm)
    }
}
