/*
 * Wraps a share callback so it can be called without arguments; a null article passes id 0 and an
 * empty title.
 */
package com.ixdetra.article

import com.belririx.core.utils.emptyString
import com.belririx.data.model.Article

class ShareAction(
    private val onShareClicked: (Int, String) -> Unit,
    private val mainArticle: Article?
) : () -> Unit {
    override fun invoke() =
        onShareClicked(mainArticle?.id ?: 0, mainArticle?.title ?: emptyString())
}
