/*
 * Renders the bookmarked-articles screen: one composable reads the view model's user, list state
 * and search text, and picks an empty prompt, a sign-in prompt or a searchable article list. Every
 * button, search and card callback is passed back to the view model. Navigation runs the other
 * way: actions from the view model's navigation stream go to the NavController, or to shareLink
 * for sharing. After sign-in, a value written into the current back stack entry's saved state
 * triggers a bookmark reload. The previews render each visible state with fixed data and no view
 * model.
 */
package com.ixdetra.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.belririx.core.utils.shareLink
import com.belririx.data.model.Article
import com.belririx.data.model.getAuthorInfo
import com.belririx.data.model.getReadingTime
import com.belririx.data.navigation.Screen
import com.belririx.design.components.ArticlePreviewCard
import com.belririx.design.components.BasicSearchView
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * Each of the three flows is collected as Compose state, so any emission recomposes the screen.
 * The list state starts as Empty until its flow first emits, so the empty prompt is what renders
 * before any data arrives.
 */
@Composable
fun MyListScreen(
    navController: NavController,
    viewModel: MyListViewModel = hiltViewModel()
) {
    val user by viewModel.user.collectAsState()
    val state by viewModel.searchResultItems.collectAsState(MyListState.Empty)
    val searchValue by viewModel.searchValue.collectAsState()
    val context = LocalContext.current

    // The constant key keeps this collector alive across recompositions, so it is started only
    // once while the screen stays in composition. Each action is handled as it is received.
    LaunchedEffect("Navigation") {
        viewModel.navigation.collect { action ->
            when (action) {
                // These three actions share one branch because each carries its own route. Sharing
                // does not navigate; it hands the content to shareLink with the screen's Context.
                MyListNavigation.BrowseApp, is MyListNavigation.Article, MyListNavigation.SignIn ->
                    navController.navigate(action.route)

                is MyListNavigation.ShareArticle ->
                    shareLink(context, action.sharedContent)
            }
        }
    }

    // Reload bookmarks when the login screen reports back through the saved state. Observed once
    // per composition of the screen, and removed when it leaves composition.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner disposes the old observer and registers a fresh
    // one. With no current back stack entry, loginResult is null and nothing is observed. The
    // observer ignores the Boolean it receives, so any posted value, true or false, reloads
    // bookmarks. A value already stored in the LiveData is also delivered once the owner becomes
    // active.
    DisposableEffect(lifecycleOwner) {
        val loginResult = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>(Screen.Login.navArgument)
        val observer = Observer<Boolean> { viewModel.initBookmarks() }
        loginResult?.observe(lifecycleOwner, observer)
        onDispose { loginResult?.removeObserver(observer) }
    }

    Scaffold(topBar = ComposableSingletons.lambda_1) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The explicit cast in the Loaded branch is needed because a delegated property like
            // state cannot be smart-cast. isBookmarkAvailable is derived from whether a user is
            // present. Any other MyListState falls to the empty else branch and leaves the column
            // blank.
            when (state) {
                // Empty and NotAuthorized reuse the same layout and differ only in title, button
                // label and the view-model action wired to the button.
                MyListState.Empty ->
                    EmptyMyListContent(
                        title = stringResource(R.string.your_list_is_empty),
                        buttonText = stringResource(R.string.browse_app),
                        onButtonClicked = viewModel::browseApp
                    )

                MyListState.NotAuthorized ->
                    EmptyMyListContent(
                        title = stringResource(R.string.sign_in_access_list),
                        buttonText = stringResource(R.string.sign_in),
                        onButtonClicked = viewModel::signIn
                    )

                is MyListState.Loaded ->
                    MyListContent(
                        searchValue,
                        user != null,
                        (state as MyListState.Loaded).articleList,
                        viewModel::unBookmarkArticle,
                        viewModel::onShareClicked,
                        viewModel::onSearchValueChanged,
                        viewModel::onArticleClicked
                    )

                else -> {}
            }
        }
    }
}

/**
 * Stacks an icon, the title, a fixed description and one tertiary button, centred both ways in the
 * full available space. Because the description string never changes, only the title and button
 * label distinguish the two callers.
 */
@Composable
fun EmptyMyListContent(
    title: String,
    buttonText: String,
    onButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.bookmarked_image),
            modifier = Modifier.padding(gridMultiple(2)),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onTertiary
        )

        Text(
            title,
            modifier = Modifier.padding(gridMultiple(1)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )

        Text(
            stringResource(R.string.your_list_is_empty_description),
            color = lightGray,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )

        // The plain label is wrapped into an AnnotatedString for the text parameter.
        // wrapContentWidth keeps the button sized to its label instead of spanning the column.
        ActionButton(
            modifier = Modifier
                .padding(gridMultiple(2))
                .wrapContentWidth(),
            variant = ButtonVariant.TERTIARY,
            text = buildAnnotatedString { append(buttonText) },
            onClick = onButtonClicked
        )
    }
}

/**
 * The search field and the list are emitted as siblings into the caller's layout; inside
 * MyListScreen's Column the field therefore sits above the list. Bookmark and share callbacks are
 * bound to each row's Article here. onClick is passed straight through, so the card supplies the
 * article id itself.
 */
@Composable
fun MyListContent(
    searchValue: String,
    isBookmarkAvailable: Boolean,
    articleList: List<Article>,
    onBookmarkClicked: (article: Article) -> Unit,
    onShareClicked: (article: Article) -> Unit,
    onSearchValueChange: (searchValue: String) -> Unit,
    onArticleClicked: (articleId: Int) -> Unit
) {
    BasicSearchView(
        Modifier.padding(gridMultiple(2)),
        searchValue,
        { onSearchValueChange(it) }
    )

    LazyColumn {
        // Rows have no key, so item state follows list position. hasAudio is true whenever audio
        // is non-null, and isBookmarkAvailable is the same for every row.
        items(articleList) { article ->
            ArticlePreviewCard(
                modifier = Modifier.padding(gridMultiple(2)),
                articleId = article.id,
                imageUrl = article.imageUrl,
                authorInfo = article.getAuthorInfo(),
                title = article.title,
                content = article.content,
                readTime = article.getReadingTime(),
                isBookmarked = article.isBookmarked,
                date = article.date,
                hasAudio = article.audio != null,
                isBookmarkAvailable = isBookmarkAvailable,
                onBookmarkClicked = { onBookmarkClicked(article) },
                onShareClicked = { onShareClicked(article) },
                onClick = onArticleClicked
            )
        }
    }
}

/**
 * The trailing lambda is onButtonClicked and does nothing, so the button has no effect in the
 * preview.
 */
@Preview
@Composable
fun EmptyMyListScreenPreview() {
    EmptyMyListContent(
        title = stringResource(R.string.your_list_is_empty),
        buttonText = stringResource(R.string.browse_app),
    ) { }
}

@Preview
@Composable
fun NotAuthorizedMyListScreenPreview() {
    EmptyMyListContent(
        title = stringResource(R.string.sign_in_access_list),
        buttonText = stringResource(R.string.sign_in),
    ) { }
}

/**
 * Shows one hard-coded, unbookmarked article with empty search text and isBookmarkAvailable set to
 * true. Every callback is a no-op.
 */
@Preview
@Composable
fun MyListScreenPreview() {
    MyListContent(
        searchValue = "",
        isBookmarkAvailable = true,
        articleList = listOf(
            Article(
                1,
                null,
                null,
                null,
                null,
                "Mar 2023",
                "90 cups of love",
                "section",
                "",
                "",
                "PAT R.",
                "ALBANY",
                "GA.",
                "It was the third job my home group gave me. The first job was washing ashtrays.",
                "4 min",
                "",
                false,
                "",
                ""
            )
        ),
        onBookmarkClicked = {},
        onShareClicked = {},
        onSearchValueChange = {},
        onArticleClicked = {}
    )
}
