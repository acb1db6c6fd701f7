/*
 * Binds one article, so a no-argument click calls onOptionClicked with that article's id.
 */
package com.ixdetra.issue

import com.belririx.data.model.Article

internal class OptionsCarouselArticleClickLambda(
  private val onOptionClicked: (articleId: Int) -> Unit,
  private val article: Article,
) : Function0<Unit> {
  override fun invoke() {
    onOptionClicked(article.id)
  }
}
