/*
 * Maps an episode to its guid string, for use as a list item key.
 */
package com.ixdetra.app.presentation.playlist

import com.belririx.data.model.Episode

internal object EpisodeGuidKey : (Episode) -> String {

    override fun invoke(it: Episode): String = it.guid
}
