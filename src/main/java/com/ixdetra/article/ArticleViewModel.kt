package com.ixdetra.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.article.model.ArticleNavigation
import com.ixdetra.article.model.ArticleSubscriptionState
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.locale
import com.belririx.core.utils.AppSizeHelper
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.data.model.Article
import com.belririx.data.model.ArticleBookmark
import com.belririx.data.model.Episode
import com.belririx.data.model.User
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.article.FreeArticleRepository
import com.belririx.data.repository.article.FreeArticleState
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    appSizeHelper: AppSizeHelper,
    private val articleRepository: ArticleRepository,
    private val freeArticleRepository: FreeArticleRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
    private val analytics: IxdeTraAnalytics,
) : ViewModel() {

    /**
     * Throws IllegalStateException if the screen was opened without an article id.
     */
    private val articleId: String = checkNotNull(savedStateHandle[Screen.Article.navArgument])
    private val issueId: String? = savedStateHandle[Screen.Article.navArgumentExtra]

    private val _navigation = MutableSharedFlow<ArticleNavigation>()
    val navigation = _navigation.asSharedFlow()

    private val _relatedArticles = MutableStateFlow(emptyList<Article>())
    val relatedArticles = _relatedArticles.asStateFlow()

    private val _mainArticle = MutableStateFlow<Article?>(null)
    val mainArticle = _mainArticle.asStateFlow()

    /**
     * Locale.US is used until the configured locale is read in setDateLocale.
     */
    private val _dateLocale: MutableStateFlow<Locale> = MutableStateFlow(Locale.US)
    val dateLocale = _dateLocale.asStateFlow()

    private val _audioEpisode = MutableStateFlow<Episode?>(null)
    val audioEpisode = _audioEpisode.asStateFlow()

    private val _articleDuration: MutableStateFlow<ArticleDuration> =
        MutableStateFlow(ArticleDuration.Loading)
    val articleDuration = _articleDuration.asStateFlow()

    private val _subscriptionState = MutableStateFlow<ArticleSubscriptionState>(ArticleSubscriptionState.Loading)
    val subscriptionState = _subscriptionState.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    val isSignedIn =
        _user.map { user ->
            user != null
        }

    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    private val _previousArticleId: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val _nextArticleId: MutableStateFlow<Int?> = MutableStateFlow(null)
    val isPreviousArticleAvailable =
        _previousArticleId.asStateFlow().map { previousArticleId ->
            previousArticleId != null
        }
    val isNextArticleAvailable =
        _nextArticleId.asStateFlow().map { nextArticleId ->
            nextArticleId != null
        }

    val articleFontSizeMultiplier: StateFlow<Float> = appSizeHelper.savedArticleSizeMultiplier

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
            _dateLocale.value = appConfiguration.locale
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            // refreshLogin runs only while the state is still LOADING. The userFlow collection
            // below never returns, so nothing may follow it in this coroutine.
            if (authRepository.getUserState().value == UserState.LOADING) {
                authRepository.refreshLogin()
            }
            authRepository.userFlow.collect { user ->
                val shouldShowPayWall = user?.hasActiveSubscription != true &&
                    user?.isLifeTimeStarter != true &&
                    user?.isForeverStarter != true
                _subscriptionState.emit(
                    if (shouldShowPayWall) {
                        ArticleSubscriptionState.SubscriptionRequired
                    } else {
                        ArticleSubscriptionState.Unlocked
                    },
                )
                _user.emit(user)
            }
        }
    }

    private fun loadFreeArticleState() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished free-article lookup when the user state changes.
            authRepository.getUserState().collectLatest {
                when (it) {
                    // For a signed-out user this overwrites whatever loadUser wrote, so the
                    // free-article lookup decides the state. LOADING and LOGGED_IN leave it
                    // unchanged.
                    null, UserState.NO_USER -> {
                        _subscriptionState.emit(
                            when (freeArticleRepository.getFreeArticleState(articleId)) {
                                FreeArticleState.LockedSignInRequired -> ArticleSubscriptionState.SignInRequired
                                FreeArticleState.Available -> ArticleSubscriptionState.FreeArticleAvailable
                                FreeArticleState.Redeemed -> ArticleSubscriptionState.Unlocked
                            },
                        )
                    }

                    UserState.LOADING -> { }

                    UserState.LOGGED_IN -> Unit
                }
            }
        }
    }

    private fun loadArticleDuration() {
        viewModelScope.launch(Dispatchers.IO) {
            _audioEpisode.collectLatest { episode ->
                if (episode == null) {
                    _articleDuration.emit(ArticleDuration.Loading)
                } else {
                    try {
                        val duration = episode.durationSeconds
                        if (duration == null) {
                            _articleDuration.emit(ArticleDuration.Loading)
                        } else {
                            _articleDuration.emit(
                                ArticleDuration.Loaded(
                                    (duration / 60).toInt(),
                                ),
                            )
                        }
                    } catch (exception: Exception) {
                        _articleDuration.emit(ArticleDuration.Loading)
                    }
                }
            }
        }
    }

    private fun syncArticle() {
        viewModelScope.launch {
            articleRepository.syncSingleArticle(articleId)
        }
    }

    private fun observeArticle() {
        viewModelScope.launch {
            articleRepository.getArticle(articleId).collectLatest { article ->
                val articleIsPaid = article?.type?.isPremium() == true
                // Non-null only after an earlier emission of this collector was published.
                val hasFreeAccess = _mainArticle.value != null
                val isSignInScreen = subscriptionState.value == ArticleSubscriptionState.SignInRequired
                // The article is published when it is free, when the sign-in prompt is already
                // showing, or when one was published before; after the first publish, every later
                // emission passes. A premium article seen while the paywall state is Loading,
                // SubscriptionRequired or FreeArticleAvailable only sets the loading flag.
                if (isSignInScreen && articleIsPaid || !articleIsPaid || hasFreeAccess) {
                    // Read before emitting the article, so the subscription state written
                    // afterwards is the one seen at the time of the check.
                    val previousSubscriptionState = subscriptionState.value
                    _mainArticle.emit(article)
                    _subscriptionState.emit(previousSubscriptionState)
                } else {
                    _isLoading.emit(true)
                }
            }
        }
    }

    private fun loadRelatedArticles() {
        viewModelScope.launch {
            mainArticle.collectLatest {
                // Related articles load only for a premium main article. collectLatest cancels the
                // endless local-articles collection when the main article changes.
                when (it?.type?.isPremium()) {
                    true -> loadRelatedArticlesPlaceholder()
                    else -> Unit
                }
            }
        }
    }

    private fun loadPrevNextArticles() {
        // Without an issue id both neighbour ids stay null, so both availability flags are false.
        if (issueId == null) return
        viewModelScope.launch {
            articleRepository.getIndividualIssueArticles(issueId)
                .collectLatest { articles ->
                    val currentArticleIndex = articles.indexOfFirst { article ->
                        article.id.toString() == articleId
                    }
                    val previousArticleIndex = currentArticleIndex - 1
                    val nextArticleIndex = currentArticleIndex + 1

                    _previousArticleId.emit(articles.getOrNull(previousArticleIndex)?.id)
                    _nextArticleId.emit(articles.getOrNull(nextArticleIndex)?.id)
                }
        }
    }

    private suspend fun loadRelatedArticlesPlaceholder() {
        articleRepository.getLocalArticles()
            .collect { allArticles ->
                allArticles
                    .filter { it.id.toString() != articleId }
                    .filter { it.type?.isPremium() == true }
                    .shuffled()
                    .let { articles ->
                        _relatedArticles.emit(articles)
                    }
            }
    }

    fun onBookmarkClicked(article: Article?) {
        viewModelScope.launch {
            // A null article is ignored. Otherwise the bookmark is marked locked when the article
            // is premium.
            if (article == null) return@launch
            articleRepository.saveBookmark(
                ArticleBookmark(
                    id = article.id,
                    title = article.title,
                    coverImage = article.teaserImage?.largestImage,
                    locked = article.type?.isPremium() == true,
                    campaignName = article.campaignName,
                ),
            )
        }
    }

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
            if (result is Outcome.Success) {
                // Logged only on success, so a failed redeem sends no analytics event.
                analytics.logFreeArticleRedeemed(articleId)
            }
            // Runs whether or not saving succeeded and starts another collector beside the one
            // launched from init.
            loadFreeArticleState()
        }
    }

    fun openComments(articleId: Int) {
        navigate(ArticleNavigation.Comments(articleId))
    }

    /**
     * With no replay and no buffer, an emission made while nothing collects is dropped.
     */
    private fun navigate(destination: ArticleNavigation) {
        viewModelScope.launch {
            _navigation.emit(destination)
        }
    }

    fun onPreviousArticleClicked() {
        // Does nothing when there is no previous article. issueId must parse as an Int, or toInt
        // throws NumberFormatException.
        val previousArticleId = _previousArticleId.value ?: return
        navigate(
            ArticleNavigation.Article(
                previousArticleId,
                issueId?.toInt(),
            ),
        )
    }

    fun onNextArticleClicked() {
        // Does nothing when there is no next article. It has the same numeric issueId requirement.
        val nextArticleId = _nextArticleId.value ?: return
        navigate(
            ArticleNavigation.Article(
                nextArticleId,
                issueId?.toInt(),
            ),
        )
    }
}
