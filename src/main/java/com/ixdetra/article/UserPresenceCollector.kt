/*
 * Forwards true to the Boolean collector when a user is received and false when null.
 */
package com.ixdetra.article

import com.belririx.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class UserPresenceCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<User?> {
    override suspend fun emit(value: User?) = collector.emit(value != null)
}
