package com.ixdetra.app.testing

import stubs.server.StubServer

/**
 * The stand-in backend on the port the app's settings name, started once for the test JVM. Tests
 * that change server data call [reset] first.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start(StubServer.DEFAULT_PORT) }

    fun reset(): StubServer = server.apply { reset() }
}
