package com.ixdetra.home

import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import org.robolectric.Robolectric

/** A started Hilt host on the stand-in server, for taking the area's ViewModels from the app graph. */
fun hiltHost(): HiltHostActivity {
    TestServer.reset()
    HiltHostActivity.register()
    return Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
}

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
