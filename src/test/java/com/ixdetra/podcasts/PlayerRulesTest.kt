/*
 * Checks player rules whose effects outlast a single call: the progress stored on pause and on
 * stop, the stored playback speed, and queue edits that keep the ViewModel's upcoming list and the
 * service's media source in step. Each test starts MediaPlayerService with the feed loaded and
 * gets a connected PlayerViewModel from a fresh host activity. It then works with season 1's
 * episodes, whose asserted numbers imply a 2000 ms length.
 */
package com.ixdetra.podcasts

import androidx.lifecycle.lifecycleScope
import com.belririx.data.model.Episode
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.podcasts.mediaplayer.utils.DefaultPlaybackSpeedPreferencesRepository
import com.ixdetra.podcasts.testing.WithPlayerStandIns
import com.ixdetra.podcasts.testing.app
import com.ixdetra.podcasts.testing.hostActivity
import com.ixdetra.podcasts.testing.player
import com.ixdetra.podcasts.testing.idle
import com.ixdetra.podcasts.testing.startPlayerWithFeed
import com.ixdetra.podcasts.testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Progress saving, the stored speed and queue edits, through the app's own player chain. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest : WithPlayerStandIns() {
    private lateinit var service: MediaPlayerService
    private lateinit var player: PlayerViewModel
    private lateinit var episodes: List<Episode>

    @Before
    fun setUp() {
        service = startPlayerWithFeed()
        player = hostActivity().player()
        episodes = runBlocking { service.podcastRepository.getSeason(1).first().episodes }
    }

    /**
     * Both the playing flag and the current episode's guid must match, so an episode still loading
     * or a different one does not count.
     */
    private fun playing(episode: Episode) =
        player.getPodcastIsPlaying() && player.currentPlayingEpisode.value?.guid == episode.guid

    private fun savedProgress(episode: Episode) =
        runBlocking { service.podcastRepository.getEpisodesProgress() }.find { it.id == episode.guid }

    @Test
    fun pausingSavesTheEpisodesPositionProgressAndTimeLeft() {
        player.playPodcast(episodes, episodes[0])
        waitFor("playing") { playing(episodes[0]) }
        // About 600 ms of test clock passes. The stored position may fall anywhere from 300 to
        // 1500 ms, which absorbs startup time and step size.
        idle(600)
        player.togglePlaybackState()

        waitFor("progress saved") { savedProgress(episodes[0]) != null }
        val saved = savedProgress(episodes[0])!!
        assertTrue(saved.playerPosition in 300..1500)
        // Progress is position divided by 2000, and time left is 2000 minus position. For example,
        // a position of 600 gives 0.3 and 1400.
        assertEquals(saved.playerPosition / 2000f, saved.episodeProgress, 0.001f)
        assertEquals(2000 - saved.playerPosition, saved.episodeTimeLeft)
    }

    @Test
    fun stoppedEpisodeIsSavedAndPlaysOnFromThere() {
        // updateCurrentPlaybackPosition runs in the activity's lifecycle scope alongside playback
        // instead of blocking the test. The wait below relies on localPlaybackStates picking up
        // the stopped episode.
        hostActivity().lifecycleScope.launch { player.updateCurrentPlaybackPosition() }
        player.playPodcast(episodes, episodes[0])
        waitFor("playing") { playing(episodes[0]) }
        idle(1200)
        player.stopPlayback()

        waitFor("stopped state saved and loaded") {
            player.localPlaybackStates.value.any { it.currentEpisodeId == episodes[0].guid && it.currentPlaybackPosition > 0 }
        }
        val stoppedAt = player.localPlaybackStates.value.first { it.currentEpisodeId == episodes[0].guid }
        assertTrue(stoppedAt.currentEpisodeProgress in 0.01f..1f)
        // Playing the same episode again must resume from the saved position, allowing 100 ms of
        // slack below it.
        player.playPodcast(episodes, episodes[0])
        waitFor("playing on") { playing(episodes[0]) }
        assertTrue(service.exoPlayer.currentPosition >= stoppedAt.currentPlaybackPosition - 100)
    }

    @Test
    fun playbackSpeedIsStoredForTheNextStart() {
        // The speed must reach the preferences, read back through a new repository on the app. It
        // must also reach the ExoPlayer of a newly started service once the old one is destroyed.
        player.setPlayerSpeed(0.8f)
        idle(200)

        assertEquals(0.8f, DefaultPlaybackSpeedPreferencesRepository(app).playbackSpeed)
        service.onDestroy()
        val restarted = startPlayerWithFeed()
        assertEquals(0.8f, restarted.exoPlayer.playbackParameters.speed)
    }

    @Test
    fun reorderedAndDeletedEpisodesLeaveTheQueueInStep() {
        player.playPodcast(episodes, episodes[0])
        waitFor("playing") { playing(episodes[0]) }

        // Moving index 0 to 1 of the upcoming list swaps episodes[1] and episodes[2], while the
        // media source keeps the playing episode first. Deleting an unknown guid must change
        // nothing. Deleting episodes[2] leaves two ExoPlayer items, so the next skip plays
        // episodes[1].
        player.onEpisodeReorder(0, 1)
        assertEquals(listOf(episodes[2], episodes[1]), player.nextEpisodes.value)
        assertEquals(listOf(episodes[0], episodes[2], episodes[1]), service.mediaSource.podcastEpisodes)
        player.onEpisodeDelete("no-such-episode")
        player.onEpisodeDelete(episodes[2].guid)
        assertEquals(listOf(episodes[1]), player.nextEpisodes.value)
        assertEquals(2, service.exoPlayer.mediaItemCount)
        player.playNextEpisode()
        waitFor("next is the one left") { playing(episodes[1]) }
    }
}
