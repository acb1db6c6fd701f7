/*
 * Sets the article's subscription state from the user's sign-in state, asking the free-article
 * repository about readers without a subscription.
 */
package com.ixdetra.article

import com.ixdetra.article.model.ArticleSubscriptionState
import com.belririx.data.repository.authentication.UserState

internal suspend fun ArticleViewModel.loadFreeArticleState(userState: UserState) {
    when (userState) {
        UserState.SIGNED_OUT,
        UserState.SIGNED_IN_UNSUBSCRIBED,
        -> {
            _subscriptionState.apply {
                when {
                    // An article already in the used list stays FreeArticle. This is checked
                    // before the limit, so reaching the limit never blocks an article that was
                    // already used.
                    freeArticleRepository.usedArticleIds().any { articleId == it } ->
                        value = ArticleSubscriptionState.FreeArticle

                    // A remaining count of zero or less means the limit is reached. Otherwise, the
                    // count is carried in FreeArticleAvailable.
                    freeArticleRepository.getAvailableCount() <= 0 ->
                        value = ArticleSubscriptionState.FreeArticleLimitReached

                    else ->
                        value = ArticleSubscriptionState.FreeArticleAvailable(
                            freeArticleRepository.getAvailableCount()
                        )
                }
            }
        }

        UserState.SIGNED_IN_SUBSCRIBER ->
            _subscriptionState.emit(ArticleSubscriptionState.Subscribed)

        else -> {
            // nothing
        }
    }
}
