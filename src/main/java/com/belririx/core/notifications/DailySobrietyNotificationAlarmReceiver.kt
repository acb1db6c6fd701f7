package com.belririx.core.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Receives the broadcast intent scheduled for 8 am, shows the daily sobriety
 * notification and schedules the next one.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class DailySobrietyNotificationAlarmReceiver : Hilt_DailySobrietyNotificationAlarmReceiver() {
    @Inject
    lateinit var localNotificationManager: LocalNotificationManager

    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // The super call lets the Hilt base inject the fields, which are unset until then.
        super.onReceive(context, intent)
        localNotificationManager.showDailySobrietyNotification()
        // Each alarm fires only once, so rescheduling after showing keeps the daily chain going.
        notificationScheduler.scheduleNextSobrietyNotification()
    }
}
