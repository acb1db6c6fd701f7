package com.belririx.core.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Calendar

import javax.inject.Inject

/**
 * Default implementation of [NotificationScheduler] that schedules a daily notification at 8 am
 * using [AlarmManager].
 */
class DefaultNotificationScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationPreferencesRepository: NotificationPreferencesRepository
) : NotificationScheduler {
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!

    override fun scheduleNextSobrietyNotification() {
        // At 07:59 this gives today at 08:00. At 08:00 or 20:15 it gives tomorrow at 08:00.
        val calendar: Calendar = Calendar.getInstance().apply {
            // This class is used for scheduling notifications at a certain time of day,
            // so the current time is relevant only to decide whether to schedule the next notification
            // for the current day or the next day.

            if (this[Calendar.HOUR_OF_DAY] >= 8) {
                // If it is 8 am or later, then schedule the next notification for the
                // following day.
                add(Calendar.DAY_OF_YEAR, 1)
            }

            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        val alarmIntent = Intent(context, DailySobrietyNotificationAlarmReceiver::class.java)

        // The same request code and intent as in cancel resolve to one PendingIntent.
        // FLAG_UPDATE_CURRENT reuses it, so a new alarm replaces any earlier one.
        val alarmPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            NEXT_SOBRIETY_INTENT_REQUEST_CODE,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // RTC_WAKEUP follows wall-clock time and wakes the device. set() may deliver the alarm
        // somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmPendingIntent)
    }

    override fun scheduleNextSobrietyNotificationIfEnabled() {
        if (notificationPreferencesRepository.isSobrietyNotificationEnabled()) {
            scheduleNextSobrietyNotification()
        }
    }

    override fun cancelNextSobrietyNotification() {
        val alarmIntent = Intent(context, DailySobrietyNotificationAlarmReceiver::class.java)

        // This must match the scheduling PendingIntent, otherwise cancel finds no alarm to remove.
        val alarmPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            NEXT_SOBRIETY_INTENT_REQUEST_CODE,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        alarmManager.cancel(alarmPendingIntent)
    }
}

// Request code for the pending intent that triggers the next scheduled notification.
private const val NEXT_SOBRIETY_INTENT_REQUEST_CODE = 42
