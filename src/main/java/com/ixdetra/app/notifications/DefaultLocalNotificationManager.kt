/*
 * Posts a local notification stating the user's sobriety day count. The public entry point
 * launches a coroutine on the provided scope, reads the stored sobriety calculator data, derives a
 * day count from its selected date and hands that text to a private builder. Each time a
 * notification is built, the channel is constructed and registered again before the builder is
 * created, so callers need no separate setup step. Tapping the notification opens the injected
 * launcher activity.
 */
package com.ixdetra.app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixdetra.app.R
import com.belririx.core.coroutines.CoroutineScopeProvider
import com.belririx.core.notifications.LocalNotificationManager
import com.belririx.core.utils.LauncherActivityClass
import com.belririx.core.utils.calculateDateRange
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.belririx.data.repository.authentication.AuthRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val LOCAL_NOTIFICATION_CHANNEL_ID = "com.ixdetra"
private const val LOCAL_NOTIFICATION_CHANNEL_NAME = "Local"
/**
 * Every notification is posted under this one ID, so a later post replaces the earlier one instead
 * of stacking.
 */
private const val LOCAL_NOTIFICATION_ID = 1

class DefaultLocalNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val authRepository: AuthRepository,
    private val sobrietyCalculatorRepository: SobrietyCalculatorRepository,
    @LauncherActivityClass private val launcherActivityClass: Class<*>,
) : LocalNotificationManager {
    /**
     * Nullable lookup; when it yields null, channel creation and posting are silently skipped.
     */
    private val notificationManager =
        ContextCompat.getSystemService(context, NotificationManager::class.java)

    private fun buildNotificationChannel(): NotificationChannel {
        // High importance lets the notification appear as a heads-up; lights and vibration are
        // turned off below.
        val importance = NotificationManager.IMPORTANCE_HIGH
        return NotificationChannel(
            LOCAL_NOTIFICATION_CHANNEL_ID,
            LOCAL_NOTIFICATION_CHANNEL_NAME,
            importance,
        ).apply {
            description = context.getString(R.string.local_notification_channel_description)
            this@apply.enableLights(false)
            this@apply.enableVibration(false)
        }
    }

    private fun getChannelNotificationBuilder(context: Context): Notification.Builder {
        val notificationChannel = buildNotificationChannel()
        // Re-registering an existing channel ID does not change its importance on Android, so a
        // changed importance here takes effect only where the channel does not yet exist.
        notificationManager?.createNotificationChannel(notificationChannel)
        return Notification.Builder(context, notificationChannel.id)
    }

    /**
     * Builds and displays a notification of the user's sobriety days, if sobriety calculator data
     * is available.
     *
     * The notification is delivered via the Android [NotificationManager] using the [Context] of
     * the application.
     */
    override fun showDailySobrietyNotification() {
        // The repository read runs inside the coroutine, so this method returns before anything is
        // shown.
        coroutineScopeProvider.scope.launch {
            val data = sobrietyCalculatorRepository.getSobrietyCalculatorData()
            // With no stored data, no notification is posted.
            if (data != null) {
                val startDate = data.selectedDate
                // Only the second component, the day count as text, is used.
                val (_, sobrietyDays) = calculateDateRange(startDate)
                showSobrietyNotification(sobrietyDays)
            }
        }
    }

    /**
     * Builds and displays a notification of a provided sobriety day count.
     *
     * The notification is delivered via the Android [NotificationManager] using the [Context] of
     * the application.
     */
    private fun showSobrietyNotification(totalSobrietyDays: String) {
        val intent = Intent(context, launcherActivityClass)
        // FLAG_IMMUTABLE keeps the intent from being altered by the receiver and is required when
        // targeting Android 12 or later.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )

        val notification =
            getChannelNotificationBuilder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(
                    context
                        .getString(R.string.local_notification_description, totalSobrietyDays),
                )
                .build()

        notificationManager?.notify(LOCAL_NOTIFICATION_ID, notification)
    }
}
