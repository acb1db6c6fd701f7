/*
 * Collects the source through OtherIntPresenceCollector, so collectors see presence flags instead
 * of the nullable Int values.
 */
package com.ixdetra.article

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OtherIntPresenceFlow(private val source: Flow<Int?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(OtherIntPresenceCollector(collector))
}
