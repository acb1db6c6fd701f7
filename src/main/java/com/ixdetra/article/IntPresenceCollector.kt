/*
 * Forwards to a Boolean collector whether each received nullable Int is non-null.
 */
package com.ixdetra.article

import kotlinx.coroutines.flow.FlowCollector

class IntPresenceCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) = collector.emit(value != null)
}
