/*
 * Drives the bookmarked-articles screen. On creation it syncs the signed-in user's remote
 * bookmarks and, in parallel, collects the user's local articles into one of three states: Empty,
 * NotAuthorized or Loaded. searchResultItems filters that state by the current search text. User
 * actions become one-off navigation events on a shared flow, and unbookmarking writes through the
 * repository so the local collector re-emits the shorter list.
 */
package com.ixdetra.mylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.data.model.Article
import com.belririx.data.model.User
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class MyListViewModel @Inject constructor(
    private val articleRepository: ArticleRepository,
    internal val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
) : ViewModel() {

    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val _navigation = MutableSharedFlow<MyListNavigation>()
    val navigation = _navigation.asSharedFlow()

    private val _user = MutableStateFlow<User?>(null)
    val user = _user.asStateFlow()

    internal val _bookmarkedArticleState = MutableStateFlow<MyListState>(MyListState.Empty)
    private val _searchValue = MutableStateFlow("")

    /**
     * Re-evaluates whenever either the query or the state changes, so typing and repository
     * updates both refresh the visible list.
     */
    val searchResultItems: Flow<MyListState> = combine(_searchValue, _bookmarkedArticleState) { s, state ->
        when (val tempState = state) {
            is MyListState.Empty -> MyListState.Empty
            is MyListState.NotAuthorized -> MyListState.NotAuthorized
            is MyListState.Loaded -> {
                val filteredList = if (s.isEmpty()) tempState.articleList
                else tempState.articleList.filter { it.title.lowercase().contains(s.lowercase()) }
                MyListState.Loaded(filteredList)
            }
        }
    }
    val searchValue = _searchValue.asStateFlow()


    init {
        initBookmarks()
    }

    /**
     * Starts two independent coroutines with no ordering between them, so the local list can emit
     * before the remote sync finishes and emit again after it.
     */
    fun initBookmarks() {
        loadSyncedBookmarkArticles()
        loadBookmarkedArticleList()
    }

    //User must be signed in to load Bookmark List
    private fun loadSyncedBookmarkArticles() {
        viewModelScope.launch {
            _user.value = authRepository.getUser()
            // Without a user, syncing is skipped; the list side then reports NotAuthorized when
            // nothing is bookmarked.
            val user = _user.value ?: return@launch
            val syncResult = articleRepository.syncRemoteBookmarkedArticles(user.id)
            when (syncResult) {
                is Outcome.Error -> authRepository.signOut(user)
                is Outcome.Success -> {}
            }
        }
    }

    private var bookmarkedArticlesJob: Job? = null

    private fun loadBookmarkedArticleList() {
        // A reload (after signing in) replaces the collector bound to the previous user.
        bookmarkedArticlesJob?.cancel()
        bookmarkedArticlesJob = viewModelScope.launch {
            // The user id is read once when collection starts, so a later sign-in needs
            // initBookmarks to bind the new id.
            articleRepository.getUserLocalArticles(authRepository.getUser()?.id).collectLatest { list ->
                if (list.any { article -> article.isBookmarked }) {
                    _bookmarkedArticleState.emit(MyListState.Loaded(list.filter { it.isBookmarked }))
                } else {
                    // No bookmarked article is left, so the user, looked up again here, decides
                    // between Empty and NotAuthorized.
                    checkEmptyState(authRepository.getUser())
                }
            }
        }
    }

    internal suspend fun checkEmptyState(user: User?) {
        if (user != null) {
            _bookmarkedArticleState.emit(MyListState.Empty)
        } else {
            _bookmarkedArticleState.emit(MyListState.NotAuthorized)
        }
    }

    fun onSearchValueChanged(value: String) {
        viewModelScope.launch {
            _searchValue.emit(value)
        }
    }

    fun unBookmarkArticle(article: Article) {
        viewModelScope.launch {
            // Only the flag changes; the local article flow then re-emits without this article.
            articleRepository.update(article.copy(isBookmarked = false), authRepository.getUser())
        }
    }

    fun onArticleClicked(articleId: Int) {
        viewModelScope.launch {
            _navigation.emit(MyListNavigation.Article(articleId))
        }
    }

    fun onShareClicked(article: Article) {
        viewModelScope.launch {
            _navigation.emit(
                MyListNavigation.ShareArticle(
                    sharedContent = createSharedArticleContent(
                        appConfiguration.serverBaseUrl,
                        article.id,
                        article.title
                    )
                )
            )
        }
    }

    fun browseApp() {
        viewModelScope.launch {
            _navigation.emit(MyListNavigation.BrowseApp)
        }
    }

    fun signIn() {
        viewModelScope.launch {
            _navigation.emit(MyListNavigation.SignIn)
        }
    }
}
