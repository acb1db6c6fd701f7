/*
 * Backs the article screen by reading the article id and an optional issue id from the navigation
 * arguments. It then starts separate coroutines that fill state flows with the article, related
 * articles, previous and next neighbours in the issue, the audio duration, the user and the
 * free-article state. Some loaders chain through these flows: the main article feeds the
 * related-articles loader, and the audio episode feeds the duration loader. Helper classes such as
 * the user collector, article observer and bookmark toggler are handed the ViewModel itself, and
 * within the module they can reach its internal mutable flows and repositories. User actions
 * become one-off ArticleNavigation events on a shared flow that the screen collects.
 */
package com.ixdetra.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.article.model.ArticleNavigation
import com.ixdetra.article.model.ArticleSubscriptionState
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.utils.AppSizeHelper
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.data.model.Article
import com.belririx.data.model.Episode
import com.belririx.data.model.User
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.article.FreeArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.UserState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    appSizeHelper: AppSizeHelper,
    internal val articleRepository: ArticleRepository,
    internal val freeArticleRepository: FreeArticleRepository,
    private val authRepository: AuthRepository,
    internal val appConfiguration: AppConfiguration,
    internal val analytics: IxdeTraAnalytics,
) : ViewModel() {

    /**
     * This argument is required: if it is missing, checkNotNull throws IllegalStateException while
     * the ViewModel is being built. It stays a String, so comparisons with numeric article ids go
     * through toString, as in the placeholder filter.
     */
    internal val articleId: String = checkNotNull(savedStateHandle[Screen.Article.navArgument])
    /**
     * When this is absent, the previous and next lookup never starts and both availability flows
     * stay false.
     */
    private val issueId: String? = savedStateHandle[Screen.Article.navArgumentExtra]

    /**
     * This flow has no replay and no buffer, so emit suspends until every current collector has
     * taken the event. An event emitted while nobody collects is not kept for a later collector.
     */
    private val _navigation = MutableSharedFlow<ArticleNavigation>()
    val navigation = _navigation.asSharedFlow()

    internal val _relatedArticles = MutableStateFlow(emptyList<Article>())
    val relatedArticles = _relatedArticles.asStateFlow()

    internal val _mainArticle = MutableStateFlow<Article?>(null)
    val mainArticle = _mainArticle.asStateFlow()

    /**
     * Locale.US is shown until setDateLocale replaces it with the configured locale.
     */
    private val _dateLocale: MutableStateFlow<Locale> = MutableStateFlow(Locale.US)
    val dateLocale = _dateLocale.asStateFlow()

    internal val _audioEpisode = MutableStateFlow<Episode?>(null)
    val audioEpisode = _audioEpisode.asStateFlow()

    internal val _articleDuration: MutableStateFlow<ArticleDuration> =
        MutableStateFlow(ArticleDuration.Loading)
    val articleDuration = _articleDuration.asStateFlow()

    internal val _subscriptionState = MutableStateFlow<ArticleSubscriptionState>(ArticleSubscriptionState.Loading)
    val subscriptionState = _subscriptionState.asStateFlow()

    internal val _user = MutableStateFlow<User?>(null)
    /**
     * This is a plain Flow, not a StateFlow: map gives each collector its own mapping, and it
     * yields true only while a User is held.
     */
    val isSignedIn =
        _user.map { user ->
            user != null
        }

    /**
     * Starts true so the screen shows loading before the first article arrives.
     */
    internal val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    internal val _previousArticleId: MutableStateFlow<Int?> = MutableStateFlow(null)
    internal val _nextArticleId: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * For example, a previous id of 12 maps to true and null maps to false; the click handlers
     * read the same ids directly.
     */
    val isPreviousArticleAvailable =
        _previousArticleId.asStateFlow().map { previousArticleId ->
            previousArticleId != null
        }
    val isNextArticleAvailable =
        _nextArticleId.asStateFlow().map { nextArticleId ->
            nextArticleId != null
        }

    val articleFontSizeMultiplier: StateFlow<Float> = appSizeHelper.savedArticleSizeMultiplier

    /**
     * Each step launches its own coroutine in viewModelScope, except loadPrevNextArticles when
     * there is no issue id. The loaders therefore run side by side, and all of them stop when the
     * ViewModel is cleared. loadRelatedArticles subscribes before observeArticle publishes, and
     * its null filter makes that order harmless.
     */
    init {
        loadUser()
        loadFreeArticleState()
        syncArticle()
        loadRelatedArticles()
        loadPrevNextArticles()
        loadArticleDuration()
        observeArticle()
        setDateLocale()
    }

    private fun setDateLocale() {
        viewModelScope.launch {
            _dateLocale.value = appConfiguration.getLocale()
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            // refreshLogin runs only while the state is still LOADING. The user flow collection
            // below never returns, so nothing may follow it in this coroutine.
            if (authRepository.getUserState().value == UserState.LOADING) {
                authRepository.refreshLogin()
            }
            authRepository.getUserFlow().collect(UserCollector(this@ArticleViewModel))
        }
    }

    private fun loadFreeArticleState() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished free-article lookup when the user state changes.
            // LOADING leaves the state unchanged.
            authRepository.getUserState().collectLatest { userState ->
                loadFreeArticleState(userState)
            }
        }
    }

    private fun loadArticleDuration() {
        // Runs on Dispatchers.IO, so the reads and flow writes made by the duration loader happen
        // off the main thread; StateFlow values may be set from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The duration is read from the audio itself; a new episode cancels an unfinished read.
            _audioEpisode.collectLatest { episode ->
                loadArticleDuration(episode)
            }
        }
    }

    private fun syncArticle() {
        viewModelScope.launch {
            // The result is ignored, and the article reaches the screen only through the
            // getArticle flow collected in observeArticle.
            articleRepository.syncSingleArticle(articleId)
        }
    }

    private fun observeArticle() {
        viewModelScope.launch {
            // The observer formats and publishes the article, builds its episode and ends loading.
            // The body is cut by the screen according to the subscription state.
            val articleObserver = ArticleObserver(this@ArticleViewModel)
            // One observer instance handles every emission of this flow, in order.
            articleRepository.getArticle(articleId).collect { article ->
                articleObserver.observe(article)
            }
        }
    }

    private fun loadRelatedArticles() {
        viewModelScope.launch {
            // Related articles load once per main article. collectLatest cancels the endless
            // local-articles collection of the placeholder when the main article changes.
            mainArticle.filterNotNull().distinctUntilChangedBy { it.id }.collectLatest {
                loadRelatedArticles(it)
            }
        }
    }

    private fun loadPrevNextArticles() {
        if (issueId == null) return
        viewModelScope.launch {
            // When a new list arrives, collectLatest drops any unfinished work for the outdated
            // issue list.
            articleRepository.getIndividualIssueArticles(issueId)
                .collectLatest { articles ->
                    loadPrevNextArticles(articles)
                }
        }
    }

    /**
     * Shows the other local articles in random order: with articleId "42", an article whose id is
     * 42 is left out. Each new emission of local articles is shuffled afresh. The collection does
     * not return while the source flow stays open, so callers must run it in a cancellable
     * coroutine.
     */
    internal suspend fun loadRelatedArticlesPlaceholder() {
        articleRepository.getLocalArticles()
            .map { allArticles ->
                allArticles
                    .filter { it.id.toString() != articleId }
                    .shuffled()
            }
            .collect(RelatedArticlesCollector(this))
    }

    fun onBookmarkClicked(article: Article?) {
        viewModelScope.launch {
            // A null article is ignored.
            BookmarkToggler(this@ArticleViewModel, article).toggle()
        }
    }

    /**
     * The Int parameter articleId shadows the ViewModel's String articleId, so the shared content
     * uses whatever id the caller passes.
     */
    fun onShareClicked(
        articleId: Int,
        articleTitle: String,
    ) {
        navigate(
            ArticleNavigation.ShareArticle(
                createSharedArticleContent(
                    appConfiguration.serverBaseUrl,
                    articleId,
                    articleTitle,
                ),
            ),
        )
    }

    fun onSubmitStoryClicked() {
        navigate(ArticleNavigation.SubmitStory)
    }

    /**
     * No issue id is passed here, unlike previous and next navigation.
     */
    fun onArticlePreviewClicked(articleId: Int) {
        navigate(ArticleNavigation.Article(articleId))
    }

    fun onSubscribeClicked() {
        navigate(ArticleNavigation.Subscribe)
    }

    fun onSignInClicked() {
        navigate(ArticleNavigation.SignIn)
    }

    fun onUnlockArticleClicked() {
        viewModelScope.launch {
            val result = freeArticleRepository.saveFreeArticle(articleId)
            // Analytics logs the redemption only on Outcome.Success.
            if (result is Outcome.Success) {
                analytics.logFreeArticleRedeemed(articleId)
            }
            // Runs whether or not saving succeeded, once, for the current user state.
            loadFreeArticleState(authRepository.getUserState().value)
        }
    }

    fun openComments(articleId: Int) {
        navigate(ArticleNavigation.Comments(articleId))
    }

    /**
     * Launching keeps the click handlers non-suspending. Each event gets its own coroutine, so two
     * quick clicks emit two events.
     */
    private fun navigate(destination: ArticleNavigation) {
        viewModelScope.launch {
            _navigation.emit(destination)
        }
    }

    fun onPreviousArticleClicked() {
        // A null id means no previous article is known, so the click does nothing.
        val previousArticleId = _previousArticleId.value ?: return
        navigate(
            ArticleNavigation.Article(
                previousArticleId,
                issueId?.toInt(),
            ),
        )
    }

    fun onNextArticleClicked() {
        // Works like the previous-article handler: it does nothing without an id, and it forwards
        // the issue id as an Int alongside the target id.
        val nextArticleId = _nextArticleId.value ?: return
        navigate(
            ArticleNavigation.Article(
                nextArticleId,
                issueId?.toInt(),
            ),
        )
    }
}
