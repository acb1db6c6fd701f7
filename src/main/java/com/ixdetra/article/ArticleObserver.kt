/*
 * Turns an incoming article into the screen's state. It logs the display, publishes an
 * HTML-formatted copy as the main article, publishes an audio episode built with the configured
 * locale, and then ends loading.
 */
package com.ixdetra.article

import com.belririx.core.config.getLocale
import com.belririx.core.utils.formatFromHtml
import com.belririx.data.mapper.toEpisode
import com.belririx.data.model.Article

internal class ArticleObserver(private val viewModel: ArticleViewModel) {
    suspend fun observe(article: Article?) {
        article ?: return
        // Acts only while loading; clearing the flag at the end makes later article emissions
        // return early.
        if (!viewModel.isLoading.value) return

        viewModel.analytics.logArticleDisplayed(viewModel.articleId, article.title.formatFromHtml())

        val formattedArticle = article.copy(
            title = article.title.formatFromHtml(),
            subtitle = article.subtitle.formatFromHtml()
        )
        viewModel._mainArticle.emit(formattedArticle)

        val audioEpisode = article.toEpisode(
            viewModel.appConfiguration.getLocale()
        )
        viewModel._audioEpisode.emit(audioEpisode)
        viewModel._isLoading.value = false
    }
}
