/*
 * Pairs each play-button state with the string resource for its title and the drawable resource
 * for its icon.
 */
package com.ixdetra.podcasts.episode

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixdetra.podcasts.R

enum class EpisodeButtonState(
    @StringRes var titleId: Int,
    @DrawableRes var iconId: Int
) {
    PLAY(R.string.button_title_play, R.drawable.ic_button_play),
    PAUSE(R.string.button_title_pause, R.drawable.ic_button_pause),
    CONTINUE(R.string.button_title_continue, R.drawable.ic_button_play)
}
