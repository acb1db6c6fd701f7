package com.ixdetra.home

import android.os.Looper
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A started Hilt host on the stand-in server, for taking the area's ViewModels from the app graph. */
fun hiltHost(): HiltHostActivity {
    TestServer.reset()
    HiltHostActivity.register()
    return Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
}

/** Runs the main looper until [condition] holds: network and Room answers arrive on other threads. */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Collects a ViewModel's one-shot events (a SharedFlow without replay) from now on. */
fun <T> Flow<T>.recorded(): List<T> = mutableListOf<T>().also { events ->
    CoroutineScope(Dispatchers.Main.immediate).launch { collect { events += it } }
}

/** A dependency the Hilt graph gave a ViewModel: the same singleton its screen uses. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.injected(name: String): T =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/** Registers [HiltHostActivity] before a compose rule launches it. */
fun hiltHostRegistered(): org.junit.rules.TestRule = org.junit.rules.TestRule { base, _ ->
    object : org.junit.runners.model.Statement() {
        override fun evaluate() {
            TestServer.reset()
            HiltHostActivity.register()
            base.evaluate()
        }
    }
}
