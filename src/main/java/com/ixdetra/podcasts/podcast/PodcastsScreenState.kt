package com.ixdetra.podcasts.podcast

/**
 * PodcastsScreenState.kt
 *
 * Holds the UI state for the PodcastsScreen:
 * the [items] to render as headers, episodes and seasons.
 */
data class PodcastsScreenState(val items: List<PodcastItem>)
