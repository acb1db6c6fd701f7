/*
 * Lifecycle stages of PodcastMediaSource, which notifies waiting listeners on INITIALIZED or
 * ERROR.
 */
package com.ixdetra.podcasts.mediaplayer

enum class MusicSourceState {
    CREATED,
    INITIALIZING,
    INITIALIZED,
    ERROR
}
