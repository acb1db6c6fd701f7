/*
 * Holds what the episode screen displays; the defaults give blank text and the play button.
 */
package com.ixdetra.podcasts.episode

data class EpisodeScreenState(
    val title: String = "",
    val date: String = "",
    val description: String = "",
    val buttonState: EpisodeButtonState = EpisodeButtonState.PLAY,
)
