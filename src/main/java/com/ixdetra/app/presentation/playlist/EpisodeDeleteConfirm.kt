/*
 * Decides whether an episode row's swipe may settle, deleting the episode by guid on a swipe
 * toward the start.
 */
package com.ixdetra.app.presentation.playlist

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import com.belririx.data.model.Episode

@OptIn(ExperimentalMaterialApi::class)
internal class EpisodeDeleteConfirm(
    private val onEpisodeDelete: (String) -> Unit,
    private val item: Episode
) : (DismissValue) -> Boolean {

    override fun invoke(it: DismissValue): Boolean = when (it) {
        // The delete callback fires before true is returned, so the row settles in its dismissed
        // state.
        DismissValue.DismissedToStart -> {
            onEpisodeDelete(item.guid)
            true
        }
        // Returning false refuses this target, so a swipe toward the end springs back.
        DismissValue.DismissedToEnd -> false
        else -> true
    }
}
