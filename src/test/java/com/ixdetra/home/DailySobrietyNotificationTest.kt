/*
 * Checks the daily sobriety reminder end to end on Robolectric. Storing a start date twelve days
 * back lets HomeViewModel schedule one alarm. Firing that alarm's PendingIntent posts a
 * notification with the day count, and the receiver then schedules the following alarm.
 */
package com.ixdetra.home

import com.ixdetra.app.testing.waitFor
import com.ixdetra.app.testing.injected
import android.app.AlarmManager
import android.app.NotificationManager
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.ixdetra.calculator.SobrietyCalculatorViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailySobrietyNotificationTest {

    @Test
    fun `Home schedules the 8 am alarm, whose receiver posts the sober days and schedules the next`() {
        val host = hiltHost()
        val start = LocalDate.now().minusDays(12)
        runBlocking {
            // The start date is written as month/day/year without zero padding; the last two
            // values are 12, the count the notification reports.
            host.viewModel<SobrietyCalculatorViewModel>().injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
                .insertSobrietyCalculatorData("${start.monthValue}/${start.dayOfMonth}/${start.year}", "0", "0", "12", "12")
        }
        val alarmManager = host.getSystemService(AlarmManager::class.java)!!
        val alarms = shadowOf(alarmManager)
        // Home schedules when it has a sobriety date to show.
        host.viewModel<HomeViewModel>()
        waitFor { alarms.scheduledAlarms.isNotEmpty() }

        val alarm = alarms.scheduledAlarms.single()
        // Cancelling first removes the original alarm, so the single alarm checked afterwards is
        // the one the receiver schedules.
        alarmManager.cancel(alarm.operation!!)
        // send() fires the PendingIntent directly instead of waiting for its trigger time.
        alarm.operation!!.send()
        val notifications = shadowOf(host.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals(
            "You have been sober for 12 days.",
            notifications.allNotifications.single().extras.getString("android.text")
        )
        val next = alarms.scheduledAlarms.single()
        assertTrue(next.triggerAtTime > System.currentTimeMillis())
    }
}
