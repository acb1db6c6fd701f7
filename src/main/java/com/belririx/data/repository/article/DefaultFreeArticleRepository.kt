/*
 * Tracks how many free articles a device may still open, using a remote data source keyed by the
 * configured device ID and an in-memory set of claimed article IDs. While that set is null, each
 * query fetches claimed IDs remotely and caches them. Once the set exists, queries read it without
 * calling the remote. Successful claims add to the set.
 */
package com.belririx.data.repository.article

import android.util.Log
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.networking.datasource.TreelineRemoteDataSource
import com.belririx.networking.model.request.ClaimFreeArticleRequest
import com.belririx.networking.model.request.GetClaimedFreeArticlesRequest
import javax.inject.Inject

private const val FREE_MONTHLY_ARTICLES_COUNT = 2

class DefaultFreeArticleRepository @Inject constructor(
    private val treelineRemoteDataSource: TreelineRemoteDataSource,
    private val appConfiguration: AppConfiguration,
) : FreeArticleRepository {

    override val limit: Int
        get() = FREE_MONTHLY_ARTICLES_COUNT

    override suspend fun getAvailableCount(): Int {
        // Nothing is reported as available when the claimed articles are unknown
        val claimedArticles = fetchOrGetClaimedArticles()
        // Example with a limit of 2: a cache of {a} gives 1, and a cache of {a, b} gives 0.
        return if (claimedArticles != null) limit - claimedArticles.size else 0
    }

    override suspend fun usedArticleIds(): List<String> = fetchOrGetClaimedArticles() ?: emptyList()

    /**
     * Returns the remote outcome unchanged. Only a success records the ID locally, so a failed
     * claim leaves the available count as it was.
     */
    override suspend fun saveFreeArticle(articleId: String): Outcome<Unit> {
        return treelineRemoteDataSource.claimFreeArticle(
            ClaimFreeArticleRequest(appConfiguration.deviceId, articleId)
        ).also { outcome ->
            when (outcome) {
                is Outcome.Success -> cacheArticles(listOf(articleId))
                is Outcome.Error -> {
                    Log.e("DefaultFreeArticleRepository", "Failed to claim article, error: ${outcome.cause}")
                }
            }
        }
    }

    /**
     * Null means the claimed IDs are not yet known. A set stores a repeated ID once, so it counts
     * once.
     */
    private var articlesCache: MutableSet<String>? = null

    private suspend fun fetchOrGetClaimedArticles(): List<String>? {
        // Hands out a list copy so callers cannot change the cache.
        articlesCache?.let { return it.toList() }
        return when (
            val outcome = treelineRemoteDataSource.getClaimedFreeArticles(
                GetClaimedFreeArticlesRequest(appConfiguration.deviceId)
            )
        ) {
            is Outcome.Success -> {
                cacheArticles(outcome.value.claimedArticles)
                articlesCache?.toList()
            }
            is Outcome.Error -> {
                Log.e("DefaultFreeArticleRepository", "Failed to fetch claimed articles, error: ${outcome.cause}")
                // Falls back to whatever is cached, which is null unless a claim finished during
                // the fetch. Null makes getAvailableCount report 0 and usedArticleIds report an
                // empty list.
                articlesCache?.toList()
            }
        }
    }

    private fun cacheArticles(articleIds: List<String>) {
        // Creates the set lazily, so the first successful fetch or claim switches the state from
        // unknown to known.
        if (articlesCache == null) {
            articlesCache = mutableSetOf()
        }
        articlesCache?.addAll(articleIds)
    }

}
