/*
 * Backs the single-issue screen. It loads the issue, its articles and recent local issues into an
 * ordered list of screen sections, tracks the user's sign-in and subscription flags, and turns
 * clicks into one-off navigation events. Construction starts four independent coroutines in
 * viewModelScope: one each for the date locale, the user state, the combined issue data and an
 * article sync. None waits for another, so any of them may finish first. The section list reads
 * the subscriber flag that loadUser keeps, and every click handler goes through navigate, which
 * publishes to the navigation flow.
 */
package com.ixdetra.issue

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.billing.IxdeTraBillingClient
import com.ixdetra.billing.BillingConnectionState
import com.ixdetra.issue.model.IndividualIssueState
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.utils.createSharedArticleContent
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.formatFromHtml
import com.belririx.data.mapper.toEpisode
import com.belririx.data.model.Article
import com.belririx.data.model.Episode
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.IssueRepository
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.UserState
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Fixed episode exposed through sampleEpisode, independent of whichever issue is loaded.
 */
val sampleEpisodeData = Episode("0", "Sample Audio",
    "This is a sample audio", "",
    "https://media.example/files/sample-audio.mp3", "", "0", 0, 0,
    "Example Publisher", "")

@HiltViewModel
class IndividualIssueViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val issueRepository: IssueRepository,
    private val articleRepository: ArticleRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
    private val ixdeTraBillingClient: IxdeTraBillingClient,
) : ViewModel() {
    // The issue id comes from the navigation argument; if it is absent, checkNotNull throws
    // IllegalStateException and the view model cannot be created.
    private val issueId = checkNotNull(savedStateHandle.get<String>(Screen.IndividualIssue.navArgument))

    // Created with no replay, so an event emitted while nothing collects is dropped rather than
    // held for a later collector.
    private val _navigation = MutableSharedFlow<IndividualIssueNavigation>()
    val navigation = _navigation.asSharedFlow()

    // Starts false and becomes true once the first section list is published; nothing sets it back
    // to false.
    private val _isVisible = MutableStateFlow(false)
    val isVisible = _isVisible.asStateFlow()

    private val _isSignedIn = MutableStateFlow(false)
    val isSignedIn = _isSignedIn.asStateFlow()

    private val _isSubscriber = MutableStateFlow(false)
    val isSubscriber = _isSubscriber.asStateFlow()

    private val _state = MutableStateFlow(emptyList<IndividualIssueState>())
    val state = _state.asStateFlow()

    val sampleEpisode = MutableStateFlow(sampleEpisodeData)

    private val _audioEpisodes = MutableStateFlow<List<Episode>>(emptyList())
    val audioEpisodes = _audioEpisodes.asStateFlow()

    // Locale.US is used until setDateLocale replaces it with the configured locale.
    private val _dateLocale: MutableStateFlow<Locale> = MutableStateFlow(Locale.US)
    val dateLocale = _dateLocale.asStateFlow()

    init {
        setDateLocale()
        loadUser()
        loadData()
        syncArticlesForIssue()
    }

    private fun connectBillingClient() {
        // Each call makes a new connection attempt, and only Connected and ConnectionError lead
        // anywhere; other states are ignored. Subscription products are requested before the
        // subscription destination is emitted.
        ixdeTraBillingClient.startBillingConnection { billingConnectionState ->
            if (billingConnectionState == BillingConnectionState.Connected) {
                ixdeTraBillingClient.loadSubscriptionProducts()
                navigate(IndividualIssueNavigation.Subscription)
            } else if (billingConnectionState == BillingConnectionState.ConnectionError) {
                navigate(IndividualIssueNavigation.BillingError)
            }
        }
    }

    private fun setDateLocale() {
        viewModelScope.launch {
            _dateLocale.value = appConfiguration.getLocale()
        }
    }

    private fun syncArticlesForIssue() {
        viewModelScope.launch {
            // Both syncs run concurrently, and the coroutine ends only after both have finished.
            val first = async { articleRepository.syncArticlesForIssue(0, issueId) }
            val second = async { articleRepository.syncArticlesForIssue(1, issueId) }
            first.await()
            second.await()
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            authRepository
                .getUserState()
                .collectLatest { userState ->
                    when (userState) {
                        UserState.SIGNED_OUT -> {
                            _isSubscriber.value = false
                            _isSignedIn.value = false
                        }
                        UserState.SIGNED_IN_UNSUBSCRIBED -> {
                            _isSubscriber.value = false
                            _isSignedIn.value = true
                        }
                        UserState.SIGNED_IN_SUBSCRIBER -> {
                            _isSubscriber.value = true
                            _isSignedIn.value = true
                        }
                        // Loading leaves both flags as they were, so before any other state
                        // arrives both stay false.
                        UserState.LOADING -> Unit
                    }
                }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // An emission from any of the three sources rebuilds the whole list, and collectLatest
            // cancels a rebuild still running when a newer value arrives.
            combine(
                articleRepository.getIndividualIssueArticles(issueId),
                issueRepository.getLocalIssues(),
                issueRepository.getLocalIssueById(issueId),
                ::Triple,
            )
                .collectLatest {
                    val issueArticles = it.first
                    // At most the first 13 local issues are shown, or fewer if fewer exist.
                    val pastIssues = it.second.take(13)
                    val issueData = it.third

                    val uiState = mutableListOf<IndividualIssueState>()

                    // Sections are added in this order: the main issue if it was found, the
                    // options carousel (added even when empty), the subscription prompt for
                    // non-subscribers, the table of contents header and entries if there are any,
                    // then past issues.
                    if (issueData != null) {
                        uiState.add(
                            IndividualIssueState.MainIssue(
                                issueBackgroundImageUrl = issueData.backgroundImageUrl,
                                dateText = issueData.dateText,
                                title = issueData.title.formatFromHtml(),
                                contentText = issueData.contentText.formatFromHtml(),
                            ),
                        )
                    }

                    // Articles with fieldInEveryIssue set go to the carousel with that field
                    // converted from HTML; the rest form the table of contents.
                    val optionsCarouselArticles =
                        issueArticles
                            .filter { issueArticle -> issueArticle.fieldInEveryIssue != null }
                            .map { optionsCarouselArticle ->
                                optionsCarouselArticle.copy(
                                    fieldInEveryIssue = optionsCarouselArticle.fieldInEveryIssue?.formatFromHtml()
                                        ?: emptyString(),
                                )
                            }
                    uiState.add(IndividualIssueState.OptionsCarouselSection(optionsCarouselArticles))

                    // Example: remaining articles with ids 5, 9 and 7 are listed as 9, 7, 5.
                    val tocArticles =
                        issueArticles
                            .sortedByDescending { issueArticle -> issueArticle.id }
                            .filter { tocArticle -> tocArticle.fieldInEveryIssue == null }

                    // The subscriber flag is read as it stands at this emission. A later change in
                    // user state only shows up when one of the three sources emits again.
                    if (!isSubscriber.value) {
                        uiState.add(IndividualIssueState.SubscriptionSection)
                    } else {
                        uiState.remove(IndividualIssueState.SubscriptionSection)
                    }

                    if (tocArticles.isNotEmpty()) {
                        uiState.add(IndividualIssueState.TableOfContentsHeaderSection)

                        tocArticles.forEach { article -> uiState.add(IndividualIssueState.TableOfContent(article)) }
                    }

                    // Audio episodes follow the table-of-contents order first, then the carousel
                    // articles.
                    val allArticles = tocArticles + optionsCarouselArticles
                    _audioEpisodes.emit(allArticles.map { it.toEpisode(appConfiguration.getLocale()) })

                    uiState.add(IndividualIssueState.PastIssues(pastIssues))

                    _state.value = uiState

                    _isVisible.emit(true)
                }
        }
    }

    fun onPastIssueClicked(issueId: String) {
        navigate(IndividualIssueNavigation.IndividualIssue(issueId))
    }

    // Sends the repository a copy with the bookmark flag inverted, together with the current user
    // and this issue; the screen list is not edited here.
    fun onBookmarkClicked(article: Article) {
        viewModelScope.launch {
            val user = authRepository.getUser()
            val oppositeBookmarkStatus = article.copy(isBookmarked = !article.isBookmarked)
            articleRepository.update(oppositeBookmarkStatus, user, issueId)
        }
    }

    fun onShareClicked(
        articleId: Int,
        articleTitle: String,
    ) {
        navigate(
            IndividualIssueNavigation.ShareArticle(
                createSharedArticleContent(
                    baseShareUrl = appConfiguration.serverBaseUrl,
                    articleId = articleId,
                    articleTitle = articleTitle,
                ),
            ),
        )
    }

    fun onArticlePreviewClicked(articleId: Int) {
        navigate(IndividualIssueNavigation.Article(articleId, issueId))
    }

    fun openSamplePDF(pdfUrl: String) {
        navigate(IndividualIssueNavigation.PDF(pdfUrl))
    }

    fun openSubscriptionInformation() {
        connectBillingClient()
    }

    // emit is a suspend function, so each event is sent from its own coroutine in viewModelScope
    // and callers need not suspend.
    private fun navigate(destination: IndividualIssueNavigation) {
        viewModelScope.launch {
            _navigation.emit(destination)
        }
    }
}
