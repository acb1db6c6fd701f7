package com.belririx.core.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * [CoroutineScope] and [CoroutineContext]s that may be used in app.
 */
interface CoroutineScopeProvider {
    /**
     * [CoroutineScope] which may be used inside the app for coroutines
     * that also need to be bound to the scope of the application.
     */
    val scope: CoroutineScope

    /**
     * Default [CoroutineContext] used by the app.
     */
    val defaultContext: CoroutineContext

    /**
     * [CoroutineContext] for operations that need to be executed on an IO thread.
     */
    val remoteOperationContext: CoroutineContext
}
