/*
 * Declares the free-article quota: a fixed limit, the remaining count, the claimed IDs, and
 * claiming one article.
 */
package com.belririx.data.repository.article

import com.belririx.core.Outcome

interface FreeArticleRepository {
    suspend fun getAvailableCount(): Int
    suspend fun usedArticleIds(): List<String>
    suspend fun saveFreeArticle(articleId: String): Outcome<Unit>
    val limit: Int
}
