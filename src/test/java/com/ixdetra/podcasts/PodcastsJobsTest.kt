/*
 * Runs the podcast screens and player end to end: the listing, season and episode screens,
 * sharing, the player's controls and foreground notification, the mini bar opening the full-screen
 * player, and swipe-to-delete in the playlist. Before each test, startPlayerWithFeed starts the
 * media service and loads the feed, so ViewModels created afterwards read the stored episodes.
 * Screens that need an argument get it as an intent extra on the host activity. Tests that render
 * content launch the activity with ActivityScenario and call setContent, where the empty compose
 * rule finds the nodes.
 */
package com.ixdetra.podcasts

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.belririx.data.model.Episode
import com.ixdetra.app.presentation.PodcastPlayerNavigation
import com.ixdetra.app.presentation.playlist.PlaylistScreen
import com.ixdetra.app.presentation.podcast.PodcastBottomBar
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.podcasts.episode.EpisodeScreen
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.podcasts.podcast.PodcastItem
import com.ixdetra.podcasts.podcast.PodcastsViewModel
import com.ixdetra.podcasts.season.SeasonItem
import com.ixdetra.podcasts.season.SeasonViewModel
import com.ixdetra.podcasts.testing.WithPlayerStandIns
import com.ixdetra.podcasts.testing.app
import com.ixdetra.podcasts.testing.hostActivity
import com.ixdetra.podcasts.testing.player
import com.ixdetra.podcasts.testing.idle
import com.ixdetra.podcasts.testing.startPlayerWithFeed
import com.ixdetra.podcasts.testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The podcast and player jobs, each through the app's own ViewModels, service and ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PodcastsJobsTest : WithPlayerStandIns() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var service: MediaPlayerService

    @Before
    fun setUp() {
        service = startPlayerWithFeed()
    }

    /**
     * Takes the first emission of a season's stored episodes. The listing test expects three in
     * each season.
     */
    private fun season(number: Int): List<Episode> =
        runBlocking { service.podcastRepository.getSeason(number).first().episodes }

    private fun playing(player: PlayerViewModel, episode: Episode) =
        player.getPodcastIsPlaying() && player.currentPlayingEpisode.value?.guid == episode.guid

    @Test
    fun feedFetchedAtStartIsListedAsNewestEpisodeAndSeasons() {
        val model = hostActivity().viewModel<PodcastsViewModel>()
        waitFor("podcasts listed") { model.state.items.isNotEmpty() }

        // Each item becomes one comparable string: a header by its string resource, an episode by
        // guid, a season by number and episode count. This lets one equality check the whole
        // order.
        val items = model.state.items.map {
            when (it) {
                is PodcastItem.PodcastHeader -> app.getString(it.titleId)
                is PodcastItem.PodcastEpisode -> it.episode.guid
                is PodcastItem.PodcastSeason -> "season ${it.season.seasonNumber}: ${it.season.episodes.size}"
            }
        }
        // The expected order is the newest episode, s2e3, under its header, then the seasons from
        // newest to oldest.
        assertEquals(listOf("The newest podcast", "episode-s2e3", "Seasons", "season 2: 3", "season 1: 3"), items)
    }

    @Test
    fun seasonScreenListsTheSeasonsEpisodes() {
        // The seasonNumber extra selects season 1. Only the type of the first item is checked, and
        // the episodes are compared as a set, so their order does not matter.
        val intent = Intent(app, HiltHostActivity::class.java).putExtra("seasonNumber", 1)
        val model = hostActivity(intent).viewModel<SeasonViewModel>()
        waitFor("season loaded") { model.state.items.isNotEmpty() }

        assert(model.state.items.first() is SeasonItem.SeasonHeader)
        assertEquals(
            setOf("episode-s1e1", "episode-s1e2", "episode-s1e3"),
            model.state.items.filterIsInstance<SeasonItem.SeasonEpisode>().map { it.episode.guid }.toSet()
        )
    }

    @Test
    fun episodeScreenShowsTheEpisodeAndPlaysIt() {
        val intent = Intent(app, HiltHostActivity::class.java).putExtra("episodeId", "episode-s1e2")
        lateinit var player: PlayerViewModel
        // onActivity runs with the started activity. The PlayerViewModel handed to the screen is
        // kept so the test can check what Play starts.
        ActivityScenario.launch<HiltHostActivity>(intent).onActivity {
            player = it.viewModel()
            it.setContent { EpisodeScreen(rememberNavController(), player, it.viewModel()) }
        }
        idle(1000)
        compose.onNodeWithText("First Year Stories").assertExists()
        compose.onNodeWithText("Three members talk about their first year.", substring = true).assertExists()

        // After the click, the label switching to Pause shows that the screen follows the player
        // state.
        compose.onNodeWithText("Play").performClick()
        waitFor("episode playing") { player.currentPlayingEpisode.value?.guid == "episode-s1e2" }
        compose.onNodeWithText("Pause").assertExists()
    }

    @Test
    fun shareSendsTheEpisodesLink() {
        val intent = Intent(app, HiltHostActivity::class.java).putExtra("episodeId", "episode-s2e1")
        ActivityScenario.launch<HiltHostActivity>(intent).onActivity {
            it.setContent { EpisodeScreen(rememberNavController(), it.viewModel(), it.viewModel()) }
        }
        idle(500)
        compose.onNodeWithContentDescription("Share").performClick()

        // The share click starts a chooser. Its wrapped intent must carry the stored episode's
        // share link as text and its image as data.
        val chooser = shadowOf(app).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val episode = runBlocking { service.podcastRepository.getEpisode("episode-s2e1").first() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(episode.shareLink, shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(episode.image, shared.dataString)
    }

    @Test
    fun playerPlaysPausesSeeksSkipsAndChangesSpeed() {
        val player = hostActivity().player()
        val episodes = season(2)
        player.playPodcast(episodes, episodes[0])
        waitFor("first episode playing") { playing(player, episodes[0]) }
        // The service must be in the foreground with notification id 1111 and the first episode's
        // title.
        assertEquals(1111, shadowOf(service).lastForegroundNotificationId)
        assertEquals(episodes[0].title, shadowOf(service).lastForegroundNotification.extras.getString("android.title"))

        // Seeking to half of the episode lands near 1000 ms, and rewinding 15 s stops at the
        // start. Later, fast-forwarding 30 s runs past the end, so the next episode plays.
        player.seekToFraction(0.5f)
        waitFor("seeked to the middle") { service.exoPlayer.currentPosition in 1000..1300 }
        player.rewind()
        waitFor("back 15 s, to the start") { service.exoPlayer.currentPosition < 300 }
        player.playNextEpisode()
        waitFor("next episode playing") { playing(player, episodes[1]) }
        player.playPreviousEpisode()
        waitFor("previous episode playing") { playing(player, episodes[0]) }
        player.fastForward()
        waitFor("forward 30 s, past this episode") { playing(player, episodes[1]) }
        player.setPlayerSpeed(1.5f)
        waitFor("faster") { service.exoPlayer.playbackParameters.speed == 1.5f }
        player.togglePlaybackState()
        // Pausing is checked on both sides: the ViewModel's flag and ExoPlayer's playWhenReady.
        waitFor("paused") { !player.getPodcastIsPlaying() && !service.exoPlayer.playWhenReady }
    }

    @Test
    fun miniBarOpensTheFullScreenPlayer() {
        lateinit var player: PlayerViewModel
        ActivityScenario.launch<HiltHostActivity>(Intent(app, HiltHostActivity::class.java)).onActivity {
            player = it.viewModel()
            // The mini bar and the full player share one PlayerViewModel. Clicking the title in
            // the bar sets isPlayerFullScreen, and the full player's Close clears it.
            it.setContent { Column { PodcastBottomBar(model = player); PodcastPlayerNavigation(player) } }
        }
        idle(1000)
        val episode = season(1)[0]
        player.playPodcast(listOf(episode), episode)
        waitFor("playing") { playing(player, episode) }

        compose.onNodeWithText(episode.title).performClick()
        idle(500)
        assertEquals(true, player.isPlayerFullScreen.value)
        compose.onNodeWithContentDescription("Replay 15 seconds").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        idle(500)
        assertEquals(false, player.isPlayerFullScreen.value)
    }

    @Test
    fun playlistJumpsToAndDeletesQueuedEpisodes() {
        lateinit var player: PlayerViewModel
        ActivityScenario.launch<HiltHostActivity>(Intent(app, HiltHostActivity::class.java)).onActivity {
            player = it.viewModel()
            it.setContent { PlaylistScreen(player) }
        }
        idle(1000)
        val episodes = season(1)
        player.playPodcast(episodes, episodes[0])
        waitFor("playing") { playing(player, episodes[0]) }

        // Swiping episodes[1] left must remove it from both the upcoming list and ExoPlayer's
        // items, leaving the playing episode and episodes[2]. Clicking episodes[2] then jumps to
        // it.
        compose.onNodeWithText(episodes[1].title).performTouchInput { swipeLeft() }
        waitFor("deleted from the queue") {
            player.nextEpisodes.value == listOf(episodes[2]) && service.exoPlayer.mediaItemCount == 2
        }
        compose.onNodeWithText(episodes[2].title).performClick()
        waitFor("jumped to the episode") { playing(player, episodes[2]) }
    }
}
