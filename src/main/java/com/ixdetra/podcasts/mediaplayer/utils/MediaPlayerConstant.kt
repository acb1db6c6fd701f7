/*
 * Holds compile-time constants for the media player: action strings, an argument key, the media
 * browser root id, a notification channel and id, and a position update interval.
 */
package com.ixdetra.podcasts.mediaplayer.utils

object MediaPlayerConstant {
    const val START_MEDIA_PLAYBACK_ACTION = "START_MEDIA_PLAYBACK_ACTION"
    const val SET_SPEED_MEDIA_PLAYBACK_ACTION = "SET_SPEED_MEDIA_PLAYBACK_ACTION"
    const val SET_SPEED_MEDIA_PLAYBACK_ACTION_ARG = "SET_SPEED_MEDIA_PLAYBACK_ACTION_ARG"
    const val MEDIA_ROOT_ID = "IXDETRA_MEDIA_ROOT_ID"
    const val PLAYBACK_NOTIFICATION_CHANNEL_ID = "IXDETRA_PLAYBACK_NOTIFICATION_CHANNEL_ID"
    const val PLAYBACK_NOTIFICATION_ID = 1111
    const val ACTION_PODCAST_NOTIFICATION_CLICK = "ACTION_PODCAST_NOTIFICATION_CLICK"
    const val REFRESH_MEDIA_BROWSER_CHILDREN = "REFRESH_MEDIA_BROWSER_CHILDREN"
    const val PLAYBACK_POSITION_UPDATE_INTERVAL = 1000L
}
