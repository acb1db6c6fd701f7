/*
 * Relays each user, null included, into the view model's user state unchanged.
 */
package com.ixdetra.article

import com.belririx.data.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserCollector(private val viewModel: ArticleViewModel) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        viewModel._user.emit(value)
    }
}
