/*
 * Supplies an app-wide coroutine scope on the default dispatcher with a supervisor job, plus
 * separate contexts for default and IO work.
 */
package com.belririx.core.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DefaultCoroutineScopeProvider : CoroutineScopeProvider {
    private val context: CoroutineDispatcher = Dispatchers.Default
    private val supervisorJob: CompletableJob = SupervisorJob()

    override val remoteOperationContext: CoroutineContext = Dispatchers.IO

    override val defaultContext: CoroutineContext = Dispatchers.Default

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     */
    override val scope: CoroutineScope = CoroutineScope(context + supervisorJob)
}
