/*
 * Views a nullable Int flow as Booleans: true per non-null value, false per null.
 */
package com.ixdetra.article

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntPresenceFlow(private val source: Flow<Int?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(IntPresenceCollector(collector))
}
