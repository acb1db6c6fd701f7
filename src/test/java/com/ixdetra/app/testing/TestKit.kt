package com.ixdetra.app.testing

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * What a phone has and Robolectric's device lacks: a device id (ANDROID_ID, by which the server keeps
 * the free-article claims) and media that the MediaPlayer knows (the articles' audio is the stand-in
 * server's tone).
 */
fun setUpDevice() {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "reading-test-device")
    ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource("${TestServer.server.baseUrl()}/audio/tone.wav"),
        ShadowMediaPlayer.MediaInfo(5_000, 0),
    )
}

/** Runs the main looper until [condition] holds: network and Room answers arrive on other threads. */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(10)
    }
}

/** Everything [flow] emits from now on, collected on the main thread. */
fun <T> record(flow: Flow<T>): List<T> = mutableListOf<T>().also { list ->
    MainScope().launch(Dispatchers.Main.immediate) { flow.collect { list += it } }
}

/** A dependency the Hilt graph gave a ViewModel: the same singleton its screen uses. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.injected(name: String): T =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
