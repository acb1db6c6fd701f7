/*
 * Turns a nullable user flow into a Boolean flow telling, per emission, whether a user is present.
 */
package com.ixdetra.article

import com.belririx.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPresenceFlow(private val source: Flow<User?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(UserPresenceCollector(collector))
}
