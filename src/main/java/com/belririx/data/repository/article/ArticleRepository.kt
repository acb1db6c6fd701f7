package com.belririx.data.repository.article

import com.belririx.core.Outcome
import com.belririx.data.model.Article
import com.belririx.data.model.RelatedArticleQuery
import com.belririx.data.model.User
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for managing and retrieving article data locally and from remote sources.
 */
interface ArticleRepository {

    /**
     * Fetches the raw list of articles from local storage.
     *
     * @return A [Flow] containing the list of [Article] items.
     */
    suspend fun getLocalArticles(): Flow<List<Article>>

    /**
     * Fetches the full list of all individual articles associated with a given issue from local storage.
     *
     * @param magazineIssueId The ID of the magazine issue to filter articles by.
     * @return A [Flow] containing the filtered list of [Article] items for the specified issue.
     */
    suspend fun getIndividualIssueArticles(magazineIssueId: String): Flow<List<Article>>

    /**
     * Fetches only the articles that the given user has bookmarked from local storage.
     * Use this method when you want to display or manage the user's saved articles specifically.
     *
     * @param userId The ID of the user whose bookmarked articles you want to retrieve
     * @return A [Flow] containing the list of [Article] items that the user has bookmarked.
     */
    suspend fun getUserLocalArticles(userId: String?): Flow<List<Article>>

    /**
     * Loads remote articles via pagination and refreshes the local cache.
     */
    suspend fun loadAndEmitArticles()

    /**
     * Refreshes the local article cache with articles for the issue that need synchronization.
     */
    suspend fun syncArticlesForIssue(page: Int, issueId: String)

    /**
     * Refreshes the single article with the given ID.
     */
    suspend fun syncSingleArticle(articleId: String)

    /**
     * Get an [Article] using the provided [articleId].
     *
     * @param articleId The ID of the article that should be fetched.
     * @return A [Flow] emitting the [Article], or null if not found.
     */
    suspend fun getArticle(
        articleId: String,
    ): Flow<Article?>

    /**
     * Retrieves a paginated list of articles based on the applied filters, including
     * the latest filter state.
     *
     * @param page current page requested for the article list
     * @param filters a map where the key is a [FilterType] and the value is a list of selected [Filter]
     * objects used to filter the results
     * @param formatFilter used to filter articles by their [FormatFilter]
     * @param yearFilter used to filter out articles published within given year.
     * @return an [Outcome] containing a list of [Article] items
     */
    suspend fun getFilteredArticles(
        page: Int,
        searchValue: String?,
        filters: Map<FilterType, List<Filter>>,
        formatFilter: FormatFilter,
        yearFilter: String?
    ): Outcome<List<Article>?>

    /**
     * Updates an [Article] by persisting new information either locally
     * or remotely depending on the user's authentication status.
     *
     * @param article The [Article] object whose data should be updated.
     * @param user The current [User] object which determines
     * whether the update should be performed locally or through a remote service.
     * @param magazineIssueId Optional ID of the magazine issue the article belongs to.
     * Defaults to `null`.
     */
    suspend fun update(
        article: Article,
        user: User?,
        magazineIssueId: String? = null
    )

    /**
     * Syncs unsynced articles with the authenticated user to the backend.
     *
     * @param userId The ID of the authenticated user
     * @return Outcome with Unit on success or exception on failure
     */
    suspend fun syncRemoteBookmarkedArticles(userId: String?): Outcome<Unit>

    /**
     * Returns articles related to the article with [existingArticleId], using a
     * [RelatedArticleQuery] as returned by [getRelatedArticlesQuery]. Unlike the String ids used
     * elsewhere in this interface, this id is an Int, so a caller holding a String id has to
     * convert it first. A success carries a non-null list, unlike [getFilteredArticles], which can
     * succeed with null.
     */
    suspend fun getRelatedArticles(
        existingArticleId: Int,
        relatedArticleQuery: RelatedArticleQuery,
    ): Outcome<List<Article>>

    /**
     * Gets the [RelatedArticleQuery] for the article with [articleId], to be passed to
     * [getRelatedArticles] with the same id. Loading related articles is therefore two steps, the
     * query first and then the articles. An error at the first step leaves no query to pass to the
     * second. This id is also an Int, not the String taken by [getArticle].
     */
    suspend fun getRelatedArticlesQuery(
        articleId: Int,
    ): Outcome<RelatedArticleQuery>

    // region observable state

    /**
     * A [StateFlow] exposing the currently saved filters by [FilterType]
     *
     * Each entry maps a [FilterType] to a list of selected [Filter] values.
     */
    val savedFilters: StateFlow<Map<FilterType, List<Filter>>>

    /**
     * Saves or updates the list of [Filter] selected for a given [FilterType].
     */
    fun saveFilters(filterType: FilterType, values: List<Filter>)

    /**
     * A [StateFlow] that represents temporary filters which have not yet been committed to the active filter set.
     */
    val unconfirmedFilters: StateFlow<Map<FilterType, List<Filter>>?>

    /**
     * Saves or updates unconfirmed filters for a given [FilterType].
     */
    fun saveUnconfirmedFilters(filterType: FilterType, values: List<Filter>)

    /**
     * Clears any unconfirmed filters.
     */
    fun clearUnconfirmedFilters()

    /**
     * A [StateFlow] exposing the currently saved format filter.
     */
    val savedFormatFilter: StateFlow<FormatFilter>

    /**
     * Saves format filter given the selected [FormatFilter].
     */
    fun saveFormatFilter(formatFilter: FormatFilter)

    /**
     * A [StateFlow] exposing the currently saved year filter.
     */
    val savedYearFilter: StateFlow<String?>

    /**
     * Saves the selected year, or clears it when [year] is null.
     */
    fun saveYearFilter(year: String?)

    // endregion
}
