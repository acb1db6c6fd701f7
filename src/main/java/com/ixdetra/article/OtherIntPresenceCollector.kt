/*
 * Tells the wrapped Boolean collector, per received Int, whether it was non-null.
 */
package com.ixdetra.article

import kotlinx.coroutines.flow.FlowCollector

class OtherIntPresenceCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) = collector.emit(value != null)
}
