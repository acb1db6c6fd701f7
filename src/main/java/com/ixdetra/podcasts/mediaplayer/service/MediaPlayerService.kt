/*
 * Runs podcast playback as a media browser service that owns an injected ExoPlayer and exposes it
 * through a MediaSessionCompat, so browser clients and app code can load the episode queue and
 * control playback. onCreate connects the session to the player through a MediaSessionConnector.
 * Its preparer callback rebuilds the player's sources from PodcastMediaSource and seeks to the
 * chosen episode. Queue edits change the media source and the player at the same index, then
 * browser clients are told the children changed. The companion exposes the live instance plus
 * duration and speed flows, and the service enters the foreground once a notification reaches
 * setNotification.
 */
package com.ixdetra.podcasts.mediaplayer.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log

import androidx.media.MediaBrowserServiceCompat

import com.ixdetra.podcasts.mediaplayer.MediaPlaybackPreparer
import com.ixdetra.podcasts.mediaplayer.MediaPlayerQueueNavigator
import com.ixdetra.podcasts.mediaplayer.PodcastMediaSource
import com.ixdetra.podcasts.mediaplayer.notification.MediaPlayerNotificationListener
import com.ixdetra.podcasts.mediaplayer.notification.MediaPlayerNotificationManager
import com.ixdetra.podcasts.mediaplayer.utils.PlaybackSpeedPreferencesRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.belririx.core.utils.LauncherActivityClass
import com.belririx.data.repository.PodcastRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MediaPlayerService : Hilt_MediaPlayerService() {

    @Inject
    lateinit var dataSourceFactory: CacheDataSource.Factory

    @Inject
    lateinit var exoPlayer: ExoPlayer

    @Inject
    lateinit var mediaSource: PodcastMediaSource

    @LauncherActivityClass
    @Inject
    lateinit var launcherActivityClass: Class<*>

    @Inject
    lateinit var playbackSpeedPreferencesRepository: PlaybackSpeedPreferencesRepository

    @Inject
    lateinit var podcastRepository: PodcastRepository

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * Stays null until setNotification runs, and while it is null startForegroundWithNotification
     * does nothing.
     */
    private var notification: Notification? = null
    private lateinit var mediaPlayerNotificationManager: MediaPlayerNotificationManager

    /**
     * The preparer callback assigns this just before calling preparePlayer, which then uses index
     * 0 only when the handed item is null.
     */
    private var currentPlayingMedia: MediaMetadataCompat? = null
    private var isPlayerInitialized = false

    /**
     * Tied to the service's lifetime: onDestroy cancels the scope, so pending duration emissions
     * on the main thread are dropped.
     */
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    override fun onCreate() {
        super.onCreate()
        // Published so outside code can reach the running service; onDestroy clears it.
        instance = this
        // Restores the saved speed before any media is prepared, so the player and the flow start
        // from the same value.
        currentPlaybackSpeed.value = playbackSpeedPreferencesRepository.playbackSpeed
        exoPlayer.setPlaybackSpeed(currentPlaybackSpeed.value)
        val serviceContext = this
        // Tapping the session opens the launcher activity. FLAG_IMMUTABLE is required on Android
        // 12 and later, and FLAG_UPDATE_CURRENT reuses any existing matching intent.
        val activityIntent = PendingIntent.getActivity(
            serviceContext,
            0,
            Intent(
                serviceContext,
                launcherActivityClass
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        mediaSession = MediaSessionCompat(serviceContext, TAG).apply {
            setSessionActivity(activityIntent)
            isActive = true
        }

        // Each prepare request records the item and rebuilds the whole queue, and playback starts
        // as soon as it is ready.
        val mediaSessionPlayerPreparer = MediaPlaybackPreparer(
            mediaSource,
        ) { metaData ->
            currentPlayingMedia = metaData
            preparePlayer(
                mediaMetaData = mediaSource.mediaMetadataEpisodes,
                itemToPlay = metaData,
                playWhenReady = true,
            )
        }

        // The connector turns session commands into calls on exoPlayer, using the preparer above
        // and the queue navigator for skip and queue actions.
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlaybackPreparer(mediaSessionPlayerPreparer)
            setQueueNavigator(MediaPlayerQueueNavigator(mediaSession, mediaSource))
            setPlayer(exoPlayer)
        }

        // MediaBrowserServiceCompat needs the token set during onCreate before clients can
        // connect.
        sessionToken = mediaSession.sessionToken

        mediaPlayerNotificationManager = MediaPlayerNotificationManager(
            context = serviceContext,
            sessionToken = mediaSession.sessionToken,
            notificationListener = MediaPlayerNotificationListener(this),
        ) {
            // Each time the notification manager invokes this callback, the player's duration is
            // pushed into currentDuration. ExoPlayer reports C.TIME_UNSET while the duration is
            // unknown.
            serviceScope.launch {
                currentDuration.emit(exoPlayer.duration)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Re-enters the foreground only if a notification already exists. START_STICKY asks the
        // system to recreate the service after it is killed.
        startForegroundWithNotification()
        return START_STICKY
    }

    override fun onCustomAction(action: String, extras: Bundle?, result: MediaBrowserServiceCompat.Result<Bundle>) {
        super.onCustomAction(action, extras, result)
        // Actions not listed below are ignored.
        when (action) {
            "START_MEDIA_PLAYBACK_ACTION" -> {
                mediaPlayerNotificationManager.showNotification(exoPlayer)
            }

            "REFRESH_MEDIA_BROWSER_CHILDREN" -> {
                mediaSource.refresh()
                notifyChildrenChanged("IXDETRA_MEDIA_ROOT_ID")
            }

            "SET_SPEED_MEDIA_PLAYBACK_ACTION" -> {
                // A null extras gives 1f, but a Bundle without this key yields getFloat's default
                // of 0f.
                val newSpeed = extras?.getFloat("SET_SPEED_MEDIA_PLAYBACK_ACTION_ARG") ?: 1f
                exoPlayer.setPlaybackSpeed(newSpeed)
                currentPlaybackSpeed.value = newSpeed
                // Persisting the speed lets the next onCreate restore it.
                playbackSpeedPreferencesRepository.playbackSpeed = newSpeed
            }
        }
    }

    /**
     * Every caller receives the same root id whatever its package or uid, with no root extras.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ) = MediaBrowserServiceCompat.BrowserRoot("IXDETRA_MEDIA_ROOT_ID", null)

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        Log.i(TAG, "onLoadChildren called")
        when (parentId) {
            "IXDETRA_MEDIA_ROOT_ID" -> {
                // whenReady reports whether the callback ran right away. If it did not, detach
                // lets the result be sent later, once the source finishes loading.
                val resultsSent = mediaSource.whenReady { isInitialized ->
                    if (isInitialized) {
                        result.sendResult(mediaSource.asMediaItems())
                        if (!isPlayerInitialized && mediaSource.mediaMetadataEpisodes.isNotEmpty()) {
                            isPlayerInitialized = true
                        }
                    } else {
                        // Sending null tells the client that loading failed.
                        result.sendResult(null)
                    }
                }
                if (!resultsSent) {
                    result.detach()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled first so no emission runs against a released player. The session
        // is then deactivated and released before the player.
        serviceScope.cancel()
        mediaSession.run {
            isActive = false
            release()
        }
        exoPlayer.release()
        instance = null
    }

    /**
     * Stores the notification and at once promotes the service to the foreground with it.
     */
    fun setNotification(notification: Notification) {
        this.notification = notification
        startForegroundWithNotification()
    }

    private fun startForegroundWithNotification() {
        notification?.let {
            // Android 14 needs the media playback type passed explicitly. Both branches use id
            // 1111, so repeated calls update one notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    1111,
                    it,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(
                    1111,
                    it
                )
            }
        }
    }

    /**
     * @param mediaMetaData a list of media metadata for the currently queued item
     * @param itemToPlay the current item to be played from the [mediaMetaData]
     */
    private fun preparePlayer(
        mediaMetaData: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
    ) {
        // For example, with queue [A, B, C] and itemToPlay B, the index is 1.
        val currentEpisodeIndex = if (currentPlayingMedia == null) {
            0
        } else {
            mediaMetaData.indexOf(itemToPlay)
        }

        // The index comes from mediaMetaData but is applied to the list from asMediaSources, so
        // both must list episodes in the same order.
        exoPlayer.setMediaSources(
            mediaSource.asMediaSources(
                dataSourceFactory = dataSourceFactory
            )
        )
        exoPlayer.prepare()
        // Starts at the progress saved in the item's bundle, in milliseconds. For example, 90000
        // starts 90 s into the episode, and a missing value starts from the beginning.
        exoPlayer.seekTo(
            currentEpisodeIndex,
            itemToPlay?.bundle?.getLong("METADATA_TRACK_PROGRESS") ?: 0L
        )
        exoPlayer.playWhenReady = playWhenReady
    }

    /**
     * The same indices are applied to the source and the player to keep them aligned. For example,
     * moving 0 to 2 on [A, B, C] gives [B, C, A].
     */
    fun moveMediaItem(fromIndex: Int, toIndex: Int) {
        mediaSource.moveEpisode(fromIndex, toIndex)
        exoPlayer.moveMediaItem(fromIndex, toIndex)
        mediaSource.refresh()
        notifyChildrenChanged("IXDETRA_MEDIA_ROOT_ID")
    }

    /**
     * Removes the same position from both lists, then refreshes browser children.
     */
    fun removeMediaItem(atIndex: Int) {
        mediaSource.removeEpisode(atIndex)
        exoPlayer.removeMediaItem(atIndex)
        mediaSource.refresh()
        notifyChildrenChanged("IXDETRA_MEDIA_ROOT_ID")
    }

    fun jumpToMediaItem(episodeId: String) {
        val indexOfEpisodeId = mediaSource.podcastEpisodes.indexOfFirst { episodeId == it.guid }
        // An unknown guid gives -1, and the method returns without seeking.
        exoPlayer.seekToDefaultPosition(indexOfEpisodeId.takeIf { it >= 0 } ?: return)
    }

    fun playNextMediaItem() {
        // Follows ExoPlayer's seekToNext rules about what counts as the next item.
        exoPlayer.seekToNext()
    }

    fun playPreviousMediaItem() {
        // ExoPlayer restarts the current item instead when playback is past its seek-back
        // threshold.
        exoPlayer.seekToPrevious()
    }

    companion object {
        /**
         * Shared flows that observers outside the service read. The duration stays 0 until the
         * notification callback first emits.
         */
        var currentDuration = MutableStateFlow(0L)
        var currentPlaybackSpeed = MutableStateFlow(1f)

        private const val TAG = "MediaPlayerService"
        var instance: MediaPlayerService? = null
    }
}
