/*
 * A click handler that passes the bound episode's guid, rather than a list index, to
 * onEpisodeSelected.
 */
package com.ixdetra.app.presentation.playlist

import com.belririx.data.model.Episode

internal class EpisodeSelectAction(
    private val onEpisodeSelected: (String) -> Unit,
    private val item: Episode
) : () -> Unit {

    override fun invoke() {
        onEpisodeSelected(item.guid)
    }
}
