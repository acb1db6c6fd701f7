/*
 * Owns the playback notification for one media session and keeps it in step with whichever player
 * showNotification last attached. A Player.Listener rebuilds the notification on every event batch
 * and fires newSongCallback once per new episode. A receiver registered only while the
 * notification is shown turns the three button broadcasts into transport-control calls. After each
 * post or removal, MediaPlayerNotificationListener is told, so the service's foreground state
 * follows the notification.
 */
package com.ixdetra.podcasts.mediaplayer.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.google.android.exoplayer2.Player
import com.ixdetra.podcasts.R
import com.ixdetra.app.R as AppR
import com.ixdetra.podcasts.mediaplayer.utils.MediaPlayerConstant.PLAYBACK_NOTIFICATION_CHANNEL_ID
import com.ixdetra.podcasts.mediaplayer.utils.MediaPlayerConstant.PLAYBACK_NOTIFICATION_ID

/**
 * These three actions reach the app only through the package-restricted broadcasts built in
 * actionIntent.
 */
private const val ACTION_PREVIOUS = "com.ixdetra.podcasts.PREVIOUS"
private const val ACTION_PLAY_PAUSE = "com.ixdetra.podcasts.PLAY_PAUSE"
private const val ACTION_NEXT = "com.ixdetra.podcasts.NEXT"

/**
 * Keeps the playback notification (channel [PLAYBACK_NOTIFICATION_CHANNEL_ID], id
 * [PLAYBACK_NOTIFICATION_ID]) in step with the player it is shown for: the episode's title and
 * description from the media session, previous / play-pause / next buttons that go to the
 * session's transport controls. It is ongoing while the player plays and is removed when the
 * player stops. [newSongCallback] runs each time a new episode is ready, when its duration is known.
 */
class MediaPlayerNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    private val notificationListener: MediaPlayerNotificationListener,
    private val newSongCallback: () -> Unit
) {
    /**
     * Serves two uses: it reads the current metadata for the title and text, and it sends the
     * transport controls the buttons map to.
     */
    private val mediaController = MediaControllerCompat(context, sessionToken)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Compact view indices 0, 1 and 2 are the previous, play/pause and next actions, in the order
     * they are added below.
     */
    private val mediaStyle = MediaStyle().setMediaSession(sessionToken).setShowActionsInCompactView(0, 1, 2)
    private var player: Player? = null
    private var isNotificationShown = false
    /**
     * Starts true, so the first READY state after a player is attached fires newSongCallback even
     * without a media-item transition.
     */
    private var isNewEpisodePending = true

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // A transition only marks the episode as pending. The callback waits for READY, which
            // may come in this same event batch or in a later one.
            if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                isNewEpisodePending = true
            }
            if (isNewEpisodePending && player.playbackState == Player.STATE_READY) {
                isNewEpisodePending = false
                newSongCallback()
            }
            // Runs for every event batch, so play, pause, buffering and metadata changes all
            // refresh the buttons and ongoing flag.
            updateNotification(player)
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val controls = mediaController.transportControls
            when (intent.action) {
                ACTION_PREVIOUS -> controls.skipToPrevious()
                ACTION_NEXT -> controls.skipToNext()
                // The choice is based on whether the player is playing right now; with no player
                // attached the press sends play.
                ACTION_PLAY_PAUSE -> if (player?.isPlaying == true) controls.pause() else controls.play()
            }
        }
    }

    init {
        // IMPORTANCE_LOW keeps the updates silent. Creating a channel whose id already exists does
        // not make a second one.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                PLAYBACK_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.playback_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply { description = context.getString(R.string.playback_notification_channel_description) }
        )
    }

    /**
     * Must be called before any updates happen, since it attaches the listener. Calling it again
     * with the same player does not add a second listener; a new player takes the listener over
     * from the old one.
     */
    fun showNotification(player: Player) {
        if (this.player !== player) {
            this.player?.removeListener(playerListener)
            player.addListener(playerListener)
            this.player = player
        }
        updateNotification(player)
    }

    private fun updateNotification(player: Player) {
        // An idle player or an empty playlist ends the notification. The isNotificationShown guard
        // makes the unregister happen once only, because unregisterReceiver throws for a receiver
        // that is not registered.
        if (player.playbackState == Player.STATE_IDLE || player.mediaItemCount == 0) {
            if (isNotificationShown) {
                isNotificationShown = false
                context.unregisterReceiver(actionReceiver)
                notificationManager.cancel(PLAYBACK_NOTIFICATION_ID)
                // The listener stops the service, so playback that ends this way also ends the
                // service.
                notificationListener.onNotificationCancelled(PLAYBACK_NOTIFICATION_ID, false)
            }
            return
        }
        // The receiver is registered once per showing, paired with the single unregister above.
        if (!isNotificationShown) {
            isNotificationShown = true
            // Not exported, so only the package-scoped intents from actionIntent can reach it.
            ContextCompat.registerReceiver(
                context,
                actionReceiver,
                IntentFilter().apply {
                    addAction(ACTION_PREVIOUS)
                    addAction(ACTION_PLAY_PAUSE)
                    addAction(ACTION_NEXT)
                },
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Ongoing only while the player means to play and is READY or BUFFERING. After a pause,
        // playWhenReady is false, the notification becomes dismissible and the listener takes the
        // service out of the foreground.
        val ongoing = player.playWhenReady &&
            (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING)
        // Metadata may be null before the session has any, in which case the title and text are
        // left empty.
        val description = mediaController.metadata?.description
        val notification = NotificationCompat.Builder(context, PLAYBACK_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_microphone)
            .setContentTitle(description?.title)
            .setContentText(description?.subtitle)
            .setContentIntent(mediaController.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(ongoing)
            .addAction(AppR.drawable.ic_skip_previous, context.getString(AppR.string.skip_previous), actionIntent(ACTION_PREVIOUS))
            .addAction(
                if (player.isPlaying) R.drawable.ic_button_pause else R.drawable.ic_button_play,
                context.getString(if (player.isPlaying) R.string.button_title_pause else R.string.button_title_play),
                actionIntent(ACTION_PLAY_PAUSE)
            )
            .addAction(AppR.drawable.ic_skip_next, context.getString(AppR.string.skip_next), actionIntent(ACTION_NEXT))
            .setStyle(mediaStyle)
            .build()
        // Posted before the listener is told, so a notification with this id already exists when
        // the listener makes the service foreground with it.
        notificationManager.notify(PLAYBACK_NOTIFICATION_ID, notification)
        notificationListener.onNotificationPosted(PLAYBACK_NOTIFICATION_ID, notification, ongoing)
    }

    /**
     * Each action gets its own PendingIntent through its own action and request code.
     * FLAG_UPDATE_CURRENT reuses it across rebuilds instead of creating a new one each time.
     */
    private fun actionIntent(action: String): PendingIntent = PendingIntent.getBroadcast(
        context,
        action.hashCode(),
        Intent(action).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
