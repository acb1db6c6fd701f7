package com.ixdetra.app.testing

import stubs.server.StubServer

/**
 * The stand-in backend on the port the app's settings name, started once for the test JVM. Robolectric
 * loads test classes once per sandbox, so the one instance is kept in a system property and reached
 * by reflection. Tests that change server data call [reset] first.
 */
object TestServer {
    private const val KEY = "ixdetra.test.stubServer"

    private val instance: Any by lazy {
        synchronized(System.getProperties()) {
            System.getProperties()[KEY] ?: StubServer.start(StubServer.DEFAULT_PORT).also { System.getProperties()[KEY] = it }
        }
    }

    val server = Handle()

    fun reset(): Handle = server.apply { reset() }

    class Handle {
        fun reset() { call("reset") }
        fun baseUrl() = call("baseUrl") as String
        fun apiKey() = call("apiKey") as String
        fun markPurchasePaid(purchaseToken: String) { call("markPurchasePaid", purchaseToken) }

        private fun call(name: String, vararg args: String): Any? =
            instance.javaClass.getMethod(name, *Array(args.size) { String::class.java }).invoke(instance, *args)
    }
}
