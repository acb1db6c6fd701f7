package com.ixdetra.podcasts.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import java.time.Duration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * The player's stand-ins for what Robolectric lacks (the media session service, audio output played
 * in real time), applied to each test class that extends this one: the podcast tests and the start.
 */
@Config(shadows = [ShadowSessionService::class, ShadowSessionController::class, ShadowRealTimeAudioTrack::class])
abstract class WithPlayerStandIns

/**
 * Starts the app's MediaPlayerService and hands its binder to the MediaBrowser that binds to it
 * (Robolectric does not start a bound service by itself), then fills Room from the stand-in
 * server's podcast feed, as the app does at start.
 */
fun startPlayerWithFeed(): MediaPlayerService {
    // The server's port is fixed: on a machine shared with other test runs, wait for it.
    repeat(60) { if (runCatching { TestServer.reset() }.isSuccess) return@repeat else Thread.sleep(1000) }
    TestServer.reset()
    HiltHostActivity.register()
    val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MediaPlayerService::class.java),
        service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
    )
    runBlocking { service.podcastRepository.fetchEpisodes().collect() }
    return service
}

fun hostActivity(intent: Intent = Intent(app, HiltHostActivity::class.java)): HiltHostActivity =
    Robolectric.buildActivity(HiltHostActivity::class.java, intent).setup().get()

/** The player, once its MediaBrowser has connected to the service. */
fun HiltHostActivity.player(): PlayerViewModel = viewModel<PlayerViewModel>().also { idle(1000) }

/** Lets the player's threads work while the test clock moves [ms] forward. */
fun idle(ms: Long) {
    var left = ms
    do {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
        left -= 50
    } while (left > 0)
}

/** Idles in 50 ms steps until [condition] holds, for at most 2000 steps. */
fun waitFor(message: String, condition: () -> Boolean) {
    var steps = 0
    while (!condition() && steps++ < 2000) idle(50)
    assertTrue(message, condition())
}
