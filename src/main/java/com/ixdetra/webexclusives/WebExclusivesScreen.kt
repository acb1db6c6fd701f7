/*
 * Renders a searchable article list with infinite scroll and pull-to-refresh, driven by
 * WebExclusivesViewModel. WebExclusivesScreen collects the view model's state flows and turns its
 * navigation and scroll-up event streams into NavController calls, share actions and list scrolls.
 * It then passes plain values and view-model method references into the stateless
 * WebExclusivesContent. Each user action goes back up through those callbacks to the view model,
 * whose flows then recompose the list.
 */
package com.ixdetra.webexclusives

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.shareLink
import com.belririx.data.model.Article
import com.belririx.data.model.getAuthorInfo
import com.belririx.data.model.getPublicationMonthYear
import com.belririx.data.model.getReadingTime
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.ArticlePreviewCard
import com.belririx.design.components.BasicSearchView
import com.belririx.design.components.InfinitePaginationScroll
import com.belririx.design.components.Loader
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WebExclusivesScreen(
    navController: NavController,
    viewModel: WebExclusivesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val user by viewModel.user.collectAsState()
    val dateLocale by viewModel.dateLocale.collectAsState()
    val searchValue by viewModel.searchValue.collectAsState()
    // An initial emptyList() is supplied here, so the list renders with no items until the flow
    // first emits.
    val archivedArticleList by viewModel.filteredArticleList.collectAsState(emptyList())
    val isLoading by viewModel.isLoading.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val page by viewModel.page.collectAsState()

    // The constant key starts this collector once when the screen enters composition and keeps it
    // running across recompositions, until the screen leaves composition.
    LaunchedEffect("Navigation") {
        viewModel.navigation.collect { event ->
            when (event) {
                WebExclusivesNavigation.Back -> navController.popBackStack()
                is WebExclusivesNavigation.Article -> navController.navigate(event.route)
                is WebExclusivesNavigation.ShareArticle -> shareLink(context, event.sharedArticleContent)
            }
        }
    }

    // The same LazyListState instance is shared by the pagination trigger, the scroll-to-top
    // effect and the LazyColumn, so all three see the same scroll position.
    val listState = rememberLazyListState()

    InfinitePaginationScroll(listState) {
        // While page is 0, reaching the end of the list does nothing, so loadMoreArticles is only
        // requested once the page counter has moved past zero.
        if (page > 0) {
            viewModel.loadMoreArticles()
        }
    }

    LaunchedEffect(key1 = "Scroll") {
        // collectLatest cancels a running scroll animation when a newer scroll-up event arrives
        // and starts a new one toward item 0 from the current position.
        viewModel.scrollUp.collectLatest {
            listState.animateScrollToItem(0)
        }
    }

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(R.string.web_exclusives),
                onBackButtonClicked = viewModel::goBack
            )
        }
    ) { paddingValues ->
        WebExclusivesContent(
            modifier = Modifier
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            state = listState,
            locale = dateLocale,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            isBookmarkAvailable = user != null,
            searchValue = searchValue ?: emptyString(),
            archivedArticleList = archivedArticleList,
            onSearchValueChange = viewModel::onSearchValueChanged,
            onPullToRefresh = viewModel::onPullToRefresh,
            onShareClicked = viewModel::onShareClicked,
            onArticleClicked = viewModel::onArticleClicked,
            onBookmarkClicked = viewModel::bookmarkArticle
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WebExclusivesContent(
    modifier: Modifier = Modifier,
    state: LazyListState,
    locale: Locale,
    isLoading: Boolean,
    isRefreshing: Boolean,
    isBookmarkAvailable: Boolean,
    searchValue: String,
    archivedArticleList: List<Article>,
    onSearchValueChange: (String) -> Unit,
    onPullToRefresh: () -> Unit,
    onShareClicked: (Int, String) -> Unit,
    onArticleClicked: (Int) -> Unit,
    onBookmarkClicked: (Article) -> Unit
) {
    // isRefreshing drives the indicator's visible state, and onPullToRefresh is invoked when the
    // user releases a pull past the refresh threshold.
    val pullRefreshState: PullRefreshState =
        rememberPullRefreshState(isRefreshing, onPullToRefresh)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicSearchView(
            modifier = Modifier
                .padding(
                    start = gridMultiple(2),
                    top = gridMultiple(2),
                    end = gridMultiple(2)
                )
                .zIndex(1f),
            value = searchValue,
            onValueChange = { onSearchValueChange(it) }
        )

        // While loading, the Box, the list and the refresh indicator leave composition entirely.
        // listState is hoisted to the screen, so it still exists when the list returns.
        if (isLoading) {
            Loader()
        } else {
            Box(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    state = state
                ) {
                    // During a refresh the LazyColumn emits no items, so the old articles
                    // disappear and only the indicator is shown until isRefreshing turns false.
                    if (!isRefreshing) {
                        // No key is given, so items are identified by their position in
                        // archivedArticleList.
                        items(archivedArticleList) { article ->
                            ArticlePreviewCard(
                                modifier = Modifier.padding(gridMultiple(2)),
                                articleId = article.id,
                                imageUrl = article.imageUrl,
                                authorInfo = article.getAuthorInfo(),
                                title = article.title,
                                content = article.content,
                                readTime = article.getReadingTime(),
                                isBookmarked = article.isBookmarked,
                                date = article.getPublicationMonthYear(locale),
                                hasAudio = article.audio != null,
                                isBookmarkAvailable = isBookmarkAvailable,
                                onBookmarkClicked = { onBookmarkClicked(article) },
                                onShareClicked = { onShareClicked(article.id, article.title) },
                                onClick = { onArticleClicked(article.id) }
                            )

                            // A divider follows every card, including the last one.
                            Divider(
                                thickness = 0.5.dp,
                                color = lightGray.copy(alpha = 0.6f)
                            )
                        }
                    }
                }

                // The indicator is declared after the LazyColumn inside the Box, so it draws on
                // top of the list and is centered along the top edge.
                PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}
