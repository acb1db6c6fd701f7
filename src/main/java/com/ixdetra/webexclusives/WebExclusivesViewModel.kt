/*
 * Lists the articles of one fixed magazine issue, with paging, debounced search, pull to refresh,
 * bookmarks and sharing. page holds the next page to request. loadInitialArticles resets it to 0,
 * replaces the list and leaves it at 1, while loadMoreArticles appends results and advances it.
 * Init starts two collectors: one reloads from the first page whenever the search value settles.
 * The other copies bookmark flags from the user's locally stored articles into the list, so
 * bookmarkArticle only writes to the repository and the list follows.
 */
package com.ixdetra.webexclusives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.data.model.Article
import com.belririx.data.model.User
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Issue id placed in the single MagazineIssue filter that restricts every request.
 */
private const val WEB_EXCLUSIVES_ISSUE_ID = "1569"
/**
 * Milliseconds the search value must stay unchanged before a reload.
 */
private const val SEARCH_COLLECTOR_DEBOUNCE = 1000L

@HiltViewModel
class WebExclusivesViewModel @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
) : ViewModel() {

    val page: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Kept so loadMoreArticles ignores calls while an earlier page request is still running.
     */
    private var loadMoreJob: Job? = null

    private val _scrollUp = MutableSharedFlow<Unit>()
    val scrollUp: SharedFlow<Unit> = _scrollUp.asSharedFlow()

    private val _navigation = MutableSharedFlow<WebExclusivesNavigation>()
    val navigation: SharedFlow<WebExclusivesNavigation> = _navigation.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    /**
     * Exposed as a mutable flow, so callers outside the class can also write it.
     */
    val isLoading: MutableStateFlow<Boolean> = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: MutableStateFlow<Boolean> = _isRefreshing

    private val _dateLocale = MutableStateFlow(Locale.US)
    val dateLocale = _dateLocale.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    private val _searchValue = MutableStateFlow<String?>(null)
    val searchValue = _searchValue.asStateFlow()

    private val _filteredArticleList = MutableStateFlow<List<Article>>(emptyList())
    val filteredArticleList: StateFlow<List<Article>> = _filteredArticleList.asStateFlow()

    private val webExclusivesFilter = mapOf(
        FilterType.MagazineIssue to listOf(
            Filter(WEB_EXCLUSIVES_ISSUE_ID, "", false)
        )
    )

    init {
        loadArticleList()
        observeBookmarkedArticles()
    }

    private fun loadArticleList() {
        // Set before the coroutine starts, so loading shows during the user fetch and the first
        // debounce wait.
        _isLoading.value = true

        viewModelScope.launch {
            // The user is fetched before collecting because collect never returns. bookmarkArticle
            // later reads this value.
            _user.value = authRepository.getUser()

            // The StateFlow's current null value also passes through debounce, so the first load
            // runs about a second after start. Later each change waits for a second of quiet, e.g.
            // typing "abc" quickly reloads once, with "abc".
            searchValue
                .debounce(SEARCH_COLLECTOR_DEBOUNCE)
                .collect { searchValue ->
                    _isLoading.value = true
                    loadInitialArticles(searchValue)
                    _isLoading.value = false
                }
        }
    }

    /**
     * Reloads the first page with the current search at once, bypassing the debounce, and drives
     * the refreshing flag instead of isLoading.
     */
    fun onPullToRefresh() {
        _isRefreshing.value = true

        viewModelScope.launch {
            loadInitialArticles(_searchValue.value)
            _isRefreshing.value = false
        }
    }

    /**
     * On success it scrolls up, moves page from 0 to 1 and replaces the list, with a null result
     * becoming an empty list. Each article is marked bookmarked only when its local copy says so.
     * On error page goes back to its value before the call, and the list is unchanged.
     */
    private suspend fun loadInitialArticles(searchValue: String?) {
        val previousPage = page.value
        page.value = 0
        val filteredArticleResult = articleRepository.getFilteredArticles(
            page = page.value,
            searchValue = searchValue,
            filters = webExclusivesFilter,
            formatFilter = FormatFilter.Article,
            yearFilter = null,
        )

        when (filteredArticleResult) {
            is Outcome.Success -> {
                _scrollUp.emit(Unit)
                page.value += 1
                _filteredArticleList.value =
                    filteredArticleResult.value.orEmpty().map {
                        // Takes the first value of each article's local flow, one repository
                        // lookup per article; a missing local copy means not bookmarked.
                        val localArticle = articleRepository.getArticle(it.id.toString()).firstOrNull()
                        it.copy(isBookmarked = localArticle?.isBookmarked ?: false)
                    }
            }
            is Outcome.Error -> {
                page.value = previousPage
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * Requests page page.value with the current search and appends the results to the list, with
     * distinct removing equal entries. page advances only on success, so after a failure the next
     * call asks for the same page again.
     */
    fun loadMoreArticles() {
        if (loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            when (
                val filteredArticleResult = articleRepository.getFilteredArticles(
                    page = page.value,
                    searchValue = _searchValue.value,
                    filters = webExclusivesFilter,
                    formatFilter = FormatFilter.Article,
                    yearFilter = null,
                )
            ) {
                is Outcome.Success -> {
                    _filteredArticleList.value =
                        (_filteredArticleList.value + filteredArticleResult.value.orEmpty())
                            .distinct()
                            .map {
                                val localArticle = articleRepository.getArticle(it.id.toString()).firstOrNull()
                                // Bookmark flags are re-read for the whole combined list, not just
                                // the new page.
                                it.copy(isBookmarked = localArticle?.isBookmarked == true)
                            }

                    page.value += 1
                }
                is Outcome.Error -> {}
                else -> { /* no-op */
                }
            }
        }
    }

    /**
     * On each emission of the user's local articles, an article found there by id takes its
     * bookmark flag, and any other article keeps its current one. It uses a null id when no user
     * is signed in.
     */
    private fun observeBookmarkedArticles() {
        viewModelScope.launch {
            val currentUser = authRepository.getUser()
            articleRepository.getUserLocalArticles(currentUser?.id).collectLatest { bookmarkedArticles ->
                _filteredArticleList.value = _filteredArticleList.value.map { article ->
                    val matchedBookmarked = bookmarkedArticles.firstOrNull { it.id == article.id }
                    if (matchedBookmarked != null && matchedBookmarked.id == article.id) {
                        article.copy(isBookmarked = matchedBookmarked.isBookmarked)
                    } else {
                        article
                    }
                }
            }
        }
    }

    /**
     * Writes the toggled flag through the repository only. The list changes when
     * observeBookmarkedArticles sees the update. The user passed is the one loadArticleList
     * stored, which is null until that fetch finishes.
     */
    fun bookmarkArticle(article: Article) {
        viewModelScope.launch {
            articleRepository.update(
                article.copy(isBookmarked = !article.isBookmarked),
                _user.value,
            )
        }
    }

    /**
     * The shared content is built from the server base URL, the article id and its title, and is
     * handed to the screen through navigation.
     */
    fun onShareClicked(articleId: Int, articleTitle: String) {
        viewModelScope.launch {
            _navigation.emit(
                WebExclusivesNavigation.ShareArticle(
                    createSharedArticleContent(
                        appConfiguration.serverBaseUrl,
                        articleId,
                        articleTitle
                    )
                )
            )
        }
    }

    /**
     * The new value feeds the debounced collector in loadArticleList. An unchanged value starts no
     * reload, since a StateFlow skips equal values.
     */
    fun onSearchValueChanged(value: String) {
        viewModelScope.launch {
            _searchValue.value = value
        }
    }

    fun onArticleClicked(articleId: Int) {
        viewModelScope.launch {
            _navigation.emit(WebExclusivesNavigation.Article(articleId))
        }
    }

    fun goBack() {
        viewModelScope.launch {
            _navigation.emit(WebExclusivesNavigation.Back)
        }
    }
}
