/*
 * Builds the lazy-list item content for the options carousel. The item at each index gets the icon
 * for its position, its title, and a click handler carrying its id.
 */
package com.ixdetra.issue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belririx.data.model.Article

internal fun OptionsCarouselItemLambda(
  items: List<Article>,
  onOptionClicked: (articleId: Int) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
  val item = items[index]
  OptionsCarouselItem(
      OptionsCarouselIconProvider(index),
      item.title,
      OptionsCarouselArticleClickLambda(onOptionClicked, item))
}
