/*
 * Combines a remote article service with a local article store. Remote fetches are mapped to
 * entities and written locally, and the read methods expose local Flows mapped to Article using
 * the configured server base URL. Filter state reads and writes pass straight through to the
 * filters cache. Methods that return an Outcome pass remote errors back unchanged, while the sync
 * methods that return nothing either ignore failures or only log them.
 */
package com.belririx.data.repository.article

import android.util.Log
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.utils.emptyString
import com.belririx.data.mapper.toArticle
import com.belririx.data.mapper.toArticleEntity
import com.belririx.data.mapper.responsemapper.toArticle
import com.belririx.data.mapper.responsemapper.toArticleEntity
import com.belririx.data.mapper.responsemapper.toRelatedArticleQuery
import com.belririx.data.model.Article
import com.belririx.data.model.RelatedArticleQuery
import com.belririx.data.model.User
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import com.belririx.networking.datasource.ArticleRemoteDataSource
import com.belririx.networking.model.request.BookmarkArticleRequest
import com.belririx.networking.sharedprefs.NetworkSharedPreferences
import com.belririx.persistence.datasource.ArticleLocalDataSource
import com.belririx.persistence.entities.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class DefaultArticleRepository(
    private val articleFiltersCache: ArticleFiltersCache,
    private val articleRemoteDataSource: ArticleRemoteDataSource,
    private val articleLocalDataSource: ArticleLocalDataSource,
    internal val appConfiguration: AppConfiguration,
    private val networkSharedPreferences: NetworkSharedPreferences,
) : ArticleRepository {

    /**
     * Only the remote node article is used here, and nothing is stored locally. A success is
     * converted into a related-article query, and an error outcome is returned as it is.
     */
    override suspend fun getRelatedArticlesQuery(articleId: Int): Outcome<RelatedArticleQuery> =
        when (val nodeArticleResult = articleRemoteDataSource.getNodeArticle(articleId)) {
            is Outcome.Success -> {
                Outcome.Success(nodeArticleResult.value.toRelatedArticleQuery())
            }

            is Outcome.Error -> nodeArticleResult
        }

    /**
     * Only the first page is fetched, with at most one id each for topic, steps and region.
     */
    override suspend fun getRelatedArticles(
        existingArticleId: Int,
        relatedArticleQuery: RelatedArticleQuery
    ): Outcome<List<Article>> = when (val relatedArticlesResult =
        articleRemoteDataSource.getFilteredArticles(
            page = 0,
            searchValue = emptyString(),
            topicIds = listOfNotNull(relatedArticleQuery.topicsId),
            stepIds = listOfNotNull(relatedArticleQuery.stepsId),
            regionIds = listOfNotNull(relatedArticleQuery.regionsId)
        )) {
        is Outcome.Success -> {
            // The article being viewed is left out of its own related list
            val articleResponses = relatedArticlesResult.value.filter {
                // Articles are compared by nid against the passed id. For example, if 7 is viewed
                // and the response holds 7, 8 and 9, only 8 and 9 remain.
                it.nid != existingArticleId
            }
            // The same filtered list feeds both the local insert and the returned value, so the
            // caller gets exactly what was stored.
            insertToLocalDataSource(articleResponses.map { it.toArticleEntity() })
            Outcome.Success(articleResponses.map { it.toArticle(serverBaseUrl = appConfiguration.serverBaseUrl) })
        }

        is Outcome.Error -> relatedArticlesResult
    }

    /**
     * The local lookup may emit null while no row exists for the id. mapNotNull drops those
     * emissions, so collectors only receive articles that are present locally.
     */
    override suspend fun getArticle(articleId: String): Flow<Article> {
        return articleLocalDataSource.getArticleById(articleId).mapNotNull { articleEntity ->
            articleEntity?.toArticle(appConfiguration.serverBaseUrl)
        }
    }

    /**
     * Only a success is written locally. An error is discarded without logging, and the caller
     * cannot tell whether anything was loaded.
     */
    override suspend fun loadAndEmitArticles() {
        when (val result = articleRemoteDataSource.getArticles()) {
            is Outcome.Success -> insertToLocalDataSource(result.value.map { it.toArticleEntity() })
            else -> Unit
        }
    }

    /**
     * The local row is always updated first, tagged with the user's id (null when there is no
     * user) and the given issue id.
     */
    override suspend fun update(article: Article, user: User?, magazineIssueId: String?) {
        articleLocalDataSource.update(article.toArticleEntity(user?.id, magazineIssueId))

        // Without a user the bookmark change stays local only. With a user, the remote call's
        // result is not checked, so a remote failure leaves the local state changed anyway.
        if (user != null) {
            if (article.isBookmarked) {
                // The article's current isBookmarked value picks the call. Both branches send the
                // same cookie, token and entity id, which is built from article.id.
                articleRemoteDataSource.bookmarkArticle(
                    networkSharedPreferences.getCookie() ?: "",
                    token = user.token,
                    bookmarkArticleRequest = BookmarkArticleRequest(
                        entityId = article.id.toString()
                    )
                )
            } else {
                articleRemoteDataSource.unBookmarkArticle(
                    networkSharedPreferences.getCookie() ?: "",
                    token = user.token,
                    bookmarkArticleRequest = BookmarkArticleRequest(
                        entityId = article.id.toString()
                    )
                )
            }
        }
    }

    override suspend fun getLocalArticles(): Flow<List<Article>> {
        return articleLocalDataSource.getLocalArticles().map { articleEntities ->
            articleEntities.map {
                it.toArticle(appConfiguration.serverBaseUrl)
            }
        }
    }

    override suspend fun getUserLocalArticles(userId: String?): Flow<List<Article>> {
        // A null userId is turned into an empty string before the local query runs.
        return articleLocalDataSource.getUserLocalArticles(userId.orEmpty()).map { articleEntities ->
            articleEntities.map {
                it.toArticle(appConfiguration.serverBaseUrl)
            }
        }
    }

    override suspend fun getIndividualIssueArticles(magazineIssueId: String): Flow<List<Article>> {
        return articleLocalDataSource.getIndividualIssueArticles(magazineIssueId = magazineIssueId)
            .map { articleEntities ->
                articleEntities.map {
                    it.toArticle(appConfiguration.serverBaseUrl)
                }
            }
    }

    /**
     * Every stored entity is tagged with issueId, so getIndividualIssueArticles can later select
     * them by that id. Failures are ignored.
     */
    override suspend fun syncArticlesForIssue(page: Int, issueId: String) {
        when (val result =
            articleRemoteDataSource.getArticlesForIssue(page = page, issueId = issueId)) {
            is Outcome.Success -> insertToLocalDataSource(result.value.map {
                it.toArticleEntity(
                    magazineIssueId = issueId,
                )
            })

            else -> Unit
        }
    }

    override suspend fun syncSingleArticle(articleId: String) {
        when (val singleArticleResponse = articleRemoteDataSource.getSingleArticle(
            articleId,
            networkSharedPreferences.getCookie() ?: ""
        )) {
            is Outcome.Success -> {
                // The existing local row is read once before inserting. This lets the locally held
                // bookmark flag and magazine issue id carry over onto the fresh remote copy
                // instead of being reset. With no local row, the copy gets isBookmarked false and
                // a null issue id.
                val articleEntity = articleLocalDataSource.getArticleById(articleId).firstOrNull()
                // The response value is a list, and every item in it receives the same
                // carried-over values.
                insertToLocalDataSource(singleArticleResponse.value.map {
                    it.toArticleEntity(
                        isBookmarked = articleEntity?.isBookmarked ?: false,
                        magazineIssueId = articleEntity?.magazineIssueId,
                    )
                })
            }

            is Outcome.Error -> Log.e("syncSingleArticle", singleArticleResponse.message)
        }
    }

    /**
     * All remote-to-local writes in this class go through this one helper.
     */
    private suspend fun insertToLocalDataSource(articles: List<ArticleEntity>) {
        articleLocalDataSource.insert(articles)
    }

    /**
     * All filter properties and setters delegate to the filters cache, so its state is shared with
     * any other holder of that cache.
     */
    override val savedFilters: StateFlow<Map<FilterType, List<Filter>>>
        get() = articleFiltersCache.savedFilters

    override fun saveFilters(filterType: FilterType, values: List<Filter>) {
        articleFiltersCache.saveFilters(filterType, values)
    }

    override val unconfirmedFilters: StateFlow<Map<FilterType, List<Filter>>?>
        get() = articleFiltersCache.unconfirmedFilters

    override fun saveUnconfirmedFilters(filterType: FilterType, values: List<Filter>) {
        articleFiltersCache.saveUnconfirmedFilters(filterType, values)
    }

    override val savedFormatFilter: StateFlow<FormatFilter>
        get() = articleFiltersCache.savedFormatFilter

    override fun clearUnconfirmedFilters() {
        articleFiltersCache.clearUnconfirmedFilters()
    }

    override fun saveFormatFilter(formatFilter: FormatFilter) {
        articleFiltersCache.saveFormatFilter(formatFilter)
    }

    override val savedYearFilter: StateFlow<String?>
        get() = articleFiltersCache.savedYearFilter

    override fun saveYearFilter(year: String?) {
        articleFiltersCache.saveYearFilter(year)
    }

    override suspend fun getFilteredArticles(
        page: Int,
        searchValue: String?,
        filters: Map<FilterType, List<Filter>>,
        formatFilter: FormatFilter,
        yearFilter: String?
    ): Outcome<List<Article>> {
        // A filter type absent from the map yields an empty id list. Only each filter's tid is
        // sent to the remote source.
        val topicsIds = filters.getOrElse(FilterType.Topics) { emptyList() }.map { it.tid }
        val stepsConceptsTraditionsIds =
            filters.getOrElse(FilterType.StepsTraditionsConcepts) { emptyList() }.map { it.tid }
        val regionsIds = filters.getOrElse(FilterType.Regions) { emptyList() }.map { it.tid }
        val magazineIssueIds =
            filters.getOrElse(FilterType.MagazineIssue) { emptyList() }.map { it.tid }
        // The format choice becomes a string parameter, or null for All.
        val formattedFormatFilter = formatFilter.toStringParam()
        // A year filter of "2020" gives the bounds 01/01/2020 and 12/31/2020. A null year leaves
        // both bounds null.
        val formattedYearStartDate = yearFilter?.let { "01/01/$it" }
        val formattedYearEndDate = yearFilter?.let { "12/31/$it" }

        return when (val articlesResponse = articleRemoteDataSource.getFilteredArticles(
            page = page,
            searchValue = searchValue,
            topicIds = topicsIds,
            stepIds = stepsConceptsTraditionsIds,
            regionIds = regionsIds,
            magazineIssueIds = magazineIssueIds,
            formatFilter = formattedFormatFilter,
            publicationDateMin = formattedYearStartDate,
            publicationDateMax = formattedYearEndDate,
        )) {
            is Outcome.Success -> {
                // Unlike getRelatedArticles, every returned article is stored locally without any
                // exclusion.
                insertToLocalDataSource(articlesResponse.value.map { it.toArticleEntity() })
                return Outcome.Success(
                    articlesResponse.value.map {
                        it.toArticle(
                            serverBaseUrl = appConfiguration.serverBaseUrl
                        )
                    }
                )
            }

            is Outcome.Error -> articlesResponse
        }
    }

    /**
     * The same userId goes to the remote request and onto every stored entity, so
     * getUserLocalArticles can select these rows by that id afterwards.
     */
    override suspend fun syncRemoteBookmarkedArticles(userId: String?): Outcome<Unit> {
        return when (val bookmarkedArticles = articleRemoteDataSource.getBookmarkedArticles(
            userId = userId, networkSharedPreferences.getCookie() ?: ""
        )) {
            is Outcome.Success -> {
                insertToLocalDataSource(bookmarkedArticles.value.map {
                    it.toArticleEntity(
                        userId = userId
                    )
                })

                // Success carries no data. The results are only visible through the local Flows.
                return Outcome.Success(Unit)
            }

            is Outcome.Error -> bookmarkedArticles
        }
    }

    /**
     * The when covers the three FormatFilter cases used here: All, Article and Audio.
     */
    private fun FormatFilter.toStringParam(): String? {
        return when (this) {
            FormatFilter.All -> null
            FormatFilter.Article -> "empty"
            FormatFilter.Audio -> "not empty"
        }
    }
}
