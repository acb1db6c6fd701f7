/*
 * Holds the archive screen's article list, paging, search and filter state, and turns user actions
 * into navigation events. Articles arrive by two paths: loadMoreArticles appends the next page
 * using the current filters, while loadArchivedArticleList watches search text and saved filters
 * and, when any is active, replaces the list with filtered page 0. Both paths share the page
 * counter and isFilteredList, and both set bookmark flags from the repository, which
 * observeBookmarkedArticles later patches. finalArticleList sorts the current list by the chosen
 * method.
 */
package com.ixdetra.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.archive.model.ArchiveFilterState
import com.ixdetra.archive.model.ArchiveSortingMethod
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.core.utils.emptyString
import com.belririx.data.model.Article
import com.belririx.data.model.User
import com.belririx.data.model.filters.FormatFilter
import com.belririx.data.model.getLocalDate
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Delay after the combined search and filter state settles before it is applied.
 */
private const val FILTER_COLLECTOR_DEBOUNCE = 100L
/**
 * Search text must stay unchanged this long before it reaches the filter state, so typing does not
 * query on every keystroke.
 */
private const val SEARCH_COLLECTOR_DEBOUNCE = 1000L

@HiltViewModel
class ArchiveViewModel @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
) : ViewModel() {
    /**
     * Next page to request from getFilteredArticles; it starts at 0 and goes up by one after each
     * successful load.
     */
    val page = MutableStateFlow(0)

    /**
     * The page load in flight; loadMoreArticles ignores calls while it is active.
     */
    private var loadMoreJob: Job? = null

    private val _scrollUp = MutableSharedFlow<Unit>()
        val scrollUp: SharedFlow<Unit> = _scrollUp.asSharedFlow()

    private val _navigation = MutableSharedFlow<ArchiveNavigation>()
    val navigation = _navigation.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
        val isLoading: MutableStateFlow<Boolean> = _isLoading

    /**
     * Locale.US until setDateLocale reads the configured locale.
     */
    private val _dateLocale = MutableStateFlow(Locale.US)
        val dateLocale: StateFlow<Locale> = _dateLocale.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
        /**
         * Becomes true once loadArchivedArticleList has stored a non-null user.
         */
        val isSignedIn = _user.map { it != null }

    private val _allFiltersState =
        MutableStateFlow(
            ArchiveFilterState(
                searchValue = emptyString(),
                formatFilter = FormatFilter.All,
                yearFilter = null,
                savedFilters = mapOf(),
            ),
        )
    private val _sortingMethod = MutableStateFlow(ArchiveSortingMethod.AZ)
    /**
     * Stays null until the first search input, which keeps search out of hasActiveFilters at
     * start.
     */
    private val _searchValue = MutableStateFlow<String?>(null)
        val searchValue = _searchValue.asStateFlow()

    /**
     * The unsorted working list that both loading paths write and observeBookmarkedArticles
     * patches.
     */
    private val _filteredArticleList = MutableStateFlow<List<Article>>(emptyList())
    /**
     * True while the list holds filtered results rather than unfiltered pages; it tells the filter
     * collector to restart paging when filters are cleared.
     */
    private var isFilteredList = false
        /**
         * Re-sorts on every change to the list or the method and leaves the stored list in load
         * order; titles compare as plain strings, so case affects A-Z order.
         */
        val finalArticleList: Flow<List<Article>> =
            combine(_filteredArticleList, _sortingMethod) { unsortedList, sortMethod ->
                when (sortMethod) {
                    ArchiveSortingMethod.NewestToOldest -> unsortedList.sortedByDescending { it.getLocalDate() }
                    ArchiveSortingMethod.OldestToNewest -> unsortedList.sortedBy { it.getLocalDate() }
                    ArchiveSortingMethod.AZ -> unsortedList.sortedBy { it.title }
                    ArchiveSortingMethod.ZA -> unsortedList.sortedByDescending { it.title }
                }
            }

    /**
     * The first page normally comes from loadMoreArticles, because the filter collector cannot
     * emit before the search debounce has passed once.
     */
    init {
        setDateLocale()
        loadArchivedArticleList()
        loadMoreArticles()
        observeBookmarkedArticles()
    }

    private fun setDateLocale() {
        viewModelScope.launch {
            _dateLocale.value = appConfiguration.getLocale()
        }
    }

    /**
     * Reads the user on its own, then on each emission of that user's local articles copies their
     * bookmark flag onto list entries with the same id; entries with no local match keep their
     * flag.
     */
    private fun observeBookmarkedArticles() {
        viewModelScope.launch {
            val user = authRepository.getUser()
            articleRepository.getUserLocalArticles(user?.id).collectLatest { bookmarkedArticles ->
                _filteredArticleList.value = _filteredArticleList.value.map { article ->
                    val bookmarkStatus = bookmarkedArticles.find { it.id == article.id }
                    if (bookmarkStatus != null && bookmarkStatus.id == article.id) {
                        article.copy(isBookmarked = bookmarkStatus.isBookmarked)
                    } else {
                        article
                    }
                }
            }
        }
    }

    /**
     * Joins debounced search text with the repository's saved topic, format and year filters into
     * one ArchiveFilterState and reacts to each settled value.
     */
    private fun loadArchivedArticleList() {
        viewModelScope.launch {
            _user.value = authRepository.getUser()
            combine(
                searchValue.debounce(SEARCH_COLLECTOR_DEBOUNCE),
                articleRepository.savedFilters,
                articleRepository.savedFormatFilter,
                articleRepository.savedYearFilter,
            ) { searchValue, selectedTopics, formatFilter, yearFilter ->
                ArchiveFilterState(searchValue, formatFilter, yearFilter, selectedTopics)
            }.debounce(FILTER_COLLECTOR_DEBOUNCE)
                .collect { filterState ->
                    _isLoading.value = true
                    _allFiltersState.value = filterState

                    // With no active filter no query is made here. The list keeps whatever
                    // loadMoreArticles has appended so far, unless it holds filtered results
                    // (the filters were just cleared): then paging starts over without filters.
                    if (filterState.hasActiveFilters().not()) {
                        if (isFilteredList) {
                            isFilteredList = false
                            // Cancelled first because loadMoreArticles returns early while a job
                            // is still active.
                            loadMoreJob?.cancel()
                            page.value = 0
                            _filteredArticleList.value = emptyList()
                            loadMoreArticles()
                        }
                        _isLoading.value = false
                        return@collect
                    }

                    // Filtered results always restart at page 0, and the old page is kept for
                    // errors. For example, at page 3 a failed query puts page back to 3, and a
                    // successful one leaves it at 1.
                    val previousPage = page.value
                    page.value = 0
                    when (val filtersResult = articleRepository.getFilteredArticles(
                        page = page.value,
                        searchValue = filterState.searchValue,
                        filters = filterState.savedFilters,
                        formatFilter = filterState.formatFilter,
                        yearFilter = filterState.yearFilter,
                    )) {
                        is Outcome.Error -> {
                            page.value = previousPage
                            _isLoading.value = false
                        }

                        is Outcome.Success -> {
                            // Lets the screen return to the top, since the list is replaced rather
                            // than appended.
                            _scrollUp.emit(Unit)
                            page.value = page.value + 1
                            isFilteredList = true
                            // Each bookmark flag comes from the article's stored copy; no stored
                            // copy means not bookmarked.
                            _filteredArticleList.value = filtersResult.value.orEmpty().map { article ->
                                val bookmarkStatus =
                                    articleRepository.getArticle(article.id.toString()).firstOrNull()
                                article.copy(isBookmarked = bookmarkStatus?.isBookmarked == true)
                            }
                            _isLoading.value = false
                        }
                    }
                }
        }
    }

    /**
     * Requests page.value with the current search text and the repository's current filters, so
     * after a filter has loaded page 0 it pages through the filtered results.
     */
    fun loadMoreArticles() {
        if (loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            // On error nothing changes, so the next call retries the same page.
            when (val filtersResult = articleRepository.getFilteredArticles(
                page = page.value,
                searchValue = searchValue.value,
                filters = articleRepository.savedFilters.value,
                formatFilter = articleRepository.savedFormatFilter.value,
                yearFilter = articleRepository.savedYearFilter.value,
            )) {
                is Outcome.Error -> return@launch

                is Outcome.Success -> {
                    // Appends the new page, drops entries equal to one already present, then
                    // refreshes the bookmark flag of every article, older ones included.
                    _filteredArticleList.value =
                        (_filteredArticleList.value + filtersResult.value.orEmpty()).distinct().map { article ->
                            val bookmarkStatus =
                                articleRepository.getArticle(article.id.toString()).firstOrNull()
                            article.copy(isBookmarked = bookmarkStatus?.isBookmarked == true)
                        }
                    page.value = page.value + 1
                }
            }
        }
    }

    /**
     * Builds share text from the server base URL, id and title and emits it for the screen.
     */
    fun onShareClicked(
        articleId: Int,
        articleTitle: String,
    ) {
        viewModelScope.launch {
            _navigation.emit(
                ArchiveNavigation.ShareArticle(
                    createSharedArticleContent(
                        appConfiguration.serverBaseUrl,
                        articleId,
                        articleTitle,
                    ),
                ),
            )
        }
    }

    /**
     * Saves the article with its bookmark flag flipped, along with the user from
     * loadArchivedArticleList, which is null until that has run; the list is not edited here.
     */
    fun bookmarkArticle(article: Article) {
        viewModelScope.launch {
            val updatedArticle =
                article.copy(
                    isBookmarked = !article.isBookmarked,
                )

            articleRepository.update(
                article = updatedArticle,
                user = _user.value,
            )
        }
    }

    fun onSearchValueChanged(value: String) {
        viewModelScope.launch {
            _searchValue.value = value
        }
    }

    fun goBack() {
        viewModelScope.launch {
            _navigation.emit(ArchiveNavigation.Back)
        }
    }

    fun openAllFilters() {
        viewModelScope.launch {
            _navigation.emit(ArchiveNavigation.AllFilters)
        }
    }

    fun onArticleClicked(articleId: Int) {
        viewModelScope.launch {
            _navigation.emit(
                ArchiveNavigation.Article(articleId),
            )
        }
    }

    /**
     * Only re-sorts through finalArticleList; no articles are reloaded.
     */
    fun onSortingTagClicked(method: ArchiveSortingMethod) {
        _sortingMethod.value = method
    }
}
