package com.ixdetra.app.presentation.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belririx.data.model.Episode
import org.burnoutcrew.reorderable.ReorderableLazyListState

@OptIn(
    ExperimentalMaterialApi::class
)
class EpisodeItemContent(
    private val items: List<Episode>,
    private val onEpisodeDelete: (String) -> Unit,
    private val onEpisodeSelected: (String) -> Unit,
    private val state: ReorderableLazyListState
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // The index must lie within items, so the list must match the lazy list's item count.
        val item = items[i]
        // Remembered in this item's slot; the confirm handler is built for this item.
        val dismissState = rememberDismissState(confirmStateChange = EpisodeDeleteConfirm(onEpisodeDelete, item))

        SwipeToDismiss(
            state = dismissState,
            modifier = Modifier.clickable(onClick = EpisodeSelectAction(onEpisodeSelected, item)),
            background = DismissBackground(dismissState),
            dismissContent = SwipeablePlaylistItem(state, item = item)
        )
    }
}
