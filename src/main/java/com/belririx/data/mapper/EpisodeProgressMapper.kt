/*
 * Copies the stored playback progress of an episode into the model, field by field.
 */
package com.belririx.data.mapper

import com.belririx.data.model.EpisodeProgress
import com.belririx.persistence.entities.EpisodeProgressEntity

fun EpisodeProgressEntity.toEpisodeProgress(): EpisodeProgress {
    // Positional arguments must follow the EpisodeProgress constructor order.
    return EpisodeProgress(
        this.guid,
        this.playerPosition,
        this.episodeProgress,
        this.episodeTimeLeft
    )
}
