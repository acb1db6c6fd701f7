package com.ixdetra.app

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.belririx.core.notifications.DailySobrietyNotificationAlarmReceiver
import com.belririx.persistence.database.IxdeTraDatabase
import com.belririx.persistence.entities.SobrietyCalculatorEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The real Application's Hilt graph, Room and the daily alarm, joined as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun dailyAlarmPostsTheSoberDaysStoredInRoomAndReschedules() {
        val start = LocalDate.now().minusDays(10).format(DateTimeFormatter.ofPattern("M/d/yyyy"))
        val db = Room.databaseBuilder(app, IxdeTraDatabase::class.java, "ixdetra_database").build()
        runBlocking { db.sobrietyCalculatorDao().insertSobrietyCalculatorData(SobrietyCalculatorEntity("", start, "0", "0", "10", "10")) }
        db.close()

        DailySobrietyNotificationAlarmReceiver().onReceive(app, Intent())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 5_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(
            "You have been sober for 10 days.",
            notifications.allNotifications.single().extras.getString("android.text")
        )
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }
}
