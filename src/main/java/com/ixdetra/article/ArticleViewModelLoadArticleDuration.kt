/*
 * Publishes the playback length of an episode's audio as ArticleDuration.Loaded.
 */
package com.ixdetra.article

import com.belririx.core.utils.MediaUtils
import com.belririx.data.model.Episode

internal suspend fun ArticleViewModel.loadArticleDuration(episode: Episode?) {
    // No episode or audio URL leaves the duration state unchanged.
    val audioUrl = episode?.audio ?: return

    MediaUtils.getDurationFromMediaPlayer(audioUrl) { duration ->
        _articleDuration.value = ArticleDuration.Loaded(duration)
    }
}
