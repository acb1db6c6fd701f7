package com.ixdetra.podcasts.mediaplayer.notification

import android.app.Notification
import android.app.Service
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService

/**
 * Keeps [mediaService] in the foreground while its playback notification is ongoing: an ongoing
 * notification starts the service and makes it a foreground service with that notification; a
 * paused one lets it leave the foreground but stay shown; a removed one stops the service.
 */
class MediaPlayerNotificationListener(private val mediaService: MediaPlayerService) {

    fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing) {
            ContextCompat.startForegroundService(mediaService, Intent(mediaService, MediaPlayerService::class.java))
            mediaService.setNotification(notification)
        } else {
            mediaService.stopForeground(Service.STOP_FOREGROUND_DETACH)
        }
    }

    fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        mediaService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        mediaService.stopSelf()
    }
}
