package com.ixdetra.reading

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import com.ixdetra.app.testing.injected
import com.ixdetra.app.testing.setUpDevice
import com.belririx.data.repository.authentication.AuthRepository
import com.ixdetra.checklist.EditCheckListViewModel
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the reading area's tests: a Hilt host per set of navigation arguments (they reach
 * the ViewModels' SavedStateHandle as the activity's extras), waiting on the main looper while the
 * stand-in server and Room answer, signing in, and recording one-off events.
 */
internal object ReadingTestKit {
    fun startServer() {
        TestServer.reset()
        HiltHostActivity.register()
        setUpDevice()
    }

    /** Starts the server and registers the host before a compose rule launches it. */
    fun serverAndHost(): TestRule = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                startServer()
                base.evaluate()
            }
        }
    }

    fun host(vararg args: Pair<String, String>): HiltHostActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HiltHostActivity::class.java)
        args.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(HiltHostActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (and its clock, for debounces) until [condition] holds. */
    fun await(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Lets the main looper run for [millis] of its clock. */
    fun idle(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    fun signIn(name: String, pass: String) {
        // From a ViewModel that, unlike My List's, starts no bookmark sync that could land late.
        val authRepository: AuthRepository = host().viewModel<EditCheckListViewModel>().injected("authRepository")
        runBlocking { authRepository.login(name, pass) }
    }

    /** Everything [flow] emits from now on, collected in [viewModel]'s scope. */
    fun <T> record(viewModel: ViewModel, flow: Flow<T>): List<T> {
        val values = mutableListOf<T>()
        viewModel.viewModelScope.launch { flow.collect { values += it } }
        return values
    }
}
