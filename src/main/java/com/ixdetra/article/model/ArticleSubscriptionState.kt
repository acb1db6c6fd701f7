package com.ixdetra.article.model

/**
 * State of the user in relation to claiming the free-article.
 */
sealed class ArticleSubscriptionState {
    /**
     * Attempting to load state.
     */
    object Loading : ArticleSubscriptionState()

    /**
     * User which isn't subscribed is able to claim another free article.
     */
    object NotSubscribedNoFreeClaims : ArticleSubscriptionState()

    /**
     * User which isn't subscribed currently has free articles available.
     */
    data class FreeArticleAvailable(val count: Int) : ArticleSubscriptionState()

    /**
     * User which isn't subscribed used their last free-article that they are able to claim.
     */
    object FreeArticleLimitReached : ArticleSubscriptionState()

    /**
     * User which isn't subscribed has accessed an article using the free-article.
     */
    object FreeArticle : ArticleSubscriptionState()

    /**
     * User which is subscribed.
     */
    object Subscribed : ArticleSubscriptionState()
}
