/*
 * Shows the article archive: a search field, a sort entry and a paged article list, all driven by
 * ArchiveViewModel's flows, inside a modal bottom sheet that offers every ArchiveSortingMethod.
 * ArchiveScreen collects the view model's state, sends user events back to it, and listens to two
 * event flows: navigation, which goes to ArchiveNavigationCollector, and scrollUp, which moves the
 * list back to the top. One LazyListState is shared by the list, the pagination trigger, the
 * scroll-reset collector and the sort selection, so they all act on the same scroll position.
 * ArchiveContent holds no state of its own: it draws what it is given and reports text and clicks
 * through its callbacks.
 */
package com.ixdetra.archive

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.archive.model.ArchiveSortingMethod
import com.ixdetra.home.R
import com.belririx.data.model.Article
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.components.BasicSearchView
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.InfinitePaginationScroll
import com.belririx.design.components.Loader
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArchiveScreen(
  navController: NavController,
  viewModel: ArchiveViewModel = hiltViewModel()
) {
  val context = LocalContext.current
  // isSignedIn starts as false until its first value arrives, so bookmarks are offered only after
  // that value comes through as true.
  val isSignedIn by viewModel.isSignedIn.collectAsState(initial = false)
  val dateLocale by viewModel.dateLocale.collectAsState()
  val searchValue by viewModel.searchValue.collectAsState()
  // Despite its name, this holds the article list to display; it starts empty until
  // finalArticleList first emits.
  val archiveSortingMethod by viewModel.finalArticleList.collectAsState(initial = emptyList())
  val isLoading by viewModel.isLoading.collectAsState()
  val page by viewModel.page.collectAsState()
  // The constant key starts this collector once when the screen enters composition and keeps it
  // through recompositions; it restarts only if the screen leaves and comes back, and it keeps the
  // context captured at that start.
  LaunchedEffect("Navigation") {
    viewModel.navigation.collect(
      ArchiveNavigationCollector(
        navController = navController,
        context = context
      )
    )
  }
  val state = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
  )
  val lazyListState = rememberLazyListState()
  val scope = rememberCoroutineScope()
  // The handler is enabled only while the sheet is visible, so back closes the sheet first; when
  // the sheet is hidden, back goes to the other handlers.
  BackHandler(state.isVisible) {
    scope.launch { state.hide() }
  }
  InfinitePaginationScroll(lazyListState) {
    // Pagination requests are dropped while page is 0 or below, so the trigger alone cannot start
    // loading.
    if (page > 0)
      viewModel.loadMoreArticles()
  }

  LaunchedEffect("Scroll") {
    // With collectLatest, a new scrollUp event cancels a scroll that has not finished yet, so only
    // the newest request moves the list.
    viewModel.scrollUp.collectLatest {
      lazyListState.scrollToItem(0)
    }
  }
  ModalBottomSheetLayout(
    sheetContent = {
      // Hides the sheet, scrolls to the top and sorts the loaded list in the view model.
      ArchiveSortDrawerContent(
        SortingMethodSelected(
          coroutineScope = scope,
          viewModel = viewModel,
          sheetState = state,
          listState = lazyListState
        )
      )
    },
    sheetState = state,
    content = {
      Scaffold(
        topBar = {
          ArchiveTopBar(
            viewModel
          )
        }
      ) {
        // The Scaffold's inner padding is passed on through the modifier so the content does not
        // sit under the top bar.
        ArchiveContent(
          listState = lazyListState,
          dateLocale = dateLocale,
          isLoading = isLoading,
          modifier = Modifier.padding(it),
          isBookmarkAvailable = isSignedIn,
          searchValue = searchValue,
          onSearchValueChange = {
            viewModel.onSearchValueChanged(it)
            scope.launch {
              // Not awaited: the view model's debounced search starts without waiting for it.
              lazyListState.scrollToItem(0)
            }
          },
          onSortClicked = {
            scope.launch {
              // show() suspends until the sheet's animation ends, so it must run in a coroutine;
              // this click handler is not one.
              state.show()
            }
          },
          archivedArticleList = archiveSortingMethod,
          onShareClicked = { articleId, title ->
            viewModel.onShareClicked(articleId, title)
          },
          onArticleClicked = {
            viewModel.onArticleClicked(it)
          },
          onBookmarkClicked = { article ->
            viewModel.bookmarkArticle(article)
          },
        )
      }
    }
  )
}

@Composable
private fun ArchiveSortDrawerContent(
  onTagClicked: (ArchiveSortingMethod) -> Unit
) {
  Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier
      .background(MaterialTheme.colorScheme.background)
      .fillMaxWidth()
  ) {
    Text(
      text = stringResource(R.string.sort_by),
      color = MaterialTheme.colorScheme.onSurface,
      modifier = Modifier.padding(vertical = 2.gridMultiple())
    )
    Divider(
      thickness = 0.5f.dp,
      color = lightGray.copy(alpha = 0.6f)
    )
    LazyColumn(
      modifier = Modifier.padding(
        bottom = 2.gridMultiple()
      )
    ) {
      // The entries appear in the enum's declaration order, and each row reports its own method to
      // onTagClicked.
      items(ArchiveSortingMethod.values()) { sortingMethod ->
        ArchiveSortDrawerItem(sortingMethod) {
          onTagClicked(sortingMethod)
        }
      }
    }
  }
}

@Composable
private fun ArchiveSortDrawerItem(
  sortingMethod: ArchiveSortingMethod,
  onClick: () -> Unit
) {
  // The whole row width takes clicks, because the padding is applied after clickable and so lies
  // inside the touch area.
  Text(
    text = sortingMethod.mapToText(),
    color = MaterialTheme.colorScheme.onSurface,
    style = MaterialTheme.typography.bodyMedium,
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(horizontal = 2.gridMultiple(), vertical = 1.5.gridMultiple())
  )
}

/**
 * Back on the left, the filters on the right; both go through the view model's navigation.
 */
@Composable
private fun ArchiveTopBar(viewModel: ArchiveViewModel) {
  IxdeTraToolbar(
    title = stringResource(R.string.archive),
    onBackButtonClicked = GoBackAction(viewModel),
    rightAction = {
      Icon(
        painter = painterResource(R.drawable.ic_filter),
        contentDescription = stringResource(R.string.filters),
        modifier = Modifier.clickable(onClick = OpenAllFiltersAction(viewModel)),
        tint = MaterialTheme.colorScheme.onSurface
      )
    }
  )
}

@Composable
internal fun ArchiveSortingMethod.mapToText(): String {
  // The when has no else, so adding an ArchiveSortingMethod value fails to compile until a label
  // is given here. AZ and ZA use literal text, not string resources.
  return when (this) {
    ArchiveSortingMethod.NewestToOldest -> stringResource(R.string.newest_to_oldest)
    ArchiveSortingMethod.OldestToNewest -> stringResource(R.string.oldest_to_newest)
    ArchiveSortingMethod.AZ -> "A - Z"
    ArchiveSortingMethod.ZA -> "Z - A"
  }
}

@Composable
internal fun ArchiveContent(
  modifier: Modifier = Modifier,
  listState: LazyListState,
  dateLocale: Locale,
  isLoading: Boolean,
  isBookmarkAvailable: Boolean,
  searchValue: String?,
  onSearchValueChange: (String) -> Unit,
  onSortClicked: () -> Unit,
  archivedArticleList: List<Article>,
  onShareClicked: (articleId: Int, title: String) -> Unit,
  onArticleClicked: (articleId: Int) -> Unit,
  onBookmarkClicked: (Article) -> Unit
) {
  Column(
    horizontalAlignment = Alignment.Start,
    modifier = modifier
  ) {
    // A null searchValue is shown as an empty field.
    BasicSearchView(
      modifier = Modifier.padding(2.gridMultiple()),
      onValueChange = { onSearchValueChange(it) },
      value = searchValue.orEmpty()
    )
    Row(
      modifier = Modifier
        .padding(horizontal = 2.gridMultiple())
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      Text(
        text = stringResource(R.string.results),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium.copy(
          fontWeight = FontWeight.SemiBold
        )
      )
      // Only the icon-and-label group opens the sort sheet, not the whole header row.
      Row(
        modifier = Modifier.clickable(onClick = onSortClicked),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_sort),
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onTertiary
        )
        Text(
          text = stringResource(R.string.sort),
          color = MaterialTheme.colorScheme.onTertiary,
          style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
          modifier = Modifier.padding(start = 1.gridMultiple())
        )
      }
    }
    // While loading, the Loader replaces the whole list. The scroll position survives because
    // listState is owned by the caller.
    if (isLoading) {
      Loader()
    } else {
      Box(contentAlignment = Alignment.TopStart) {
        // The item content is built once for each composition of this box and shared by every row,
        // which picks its article by index.
        val itemContent = ArchiveItemContent(
          items = archivedArticleList,
          dateLocale = dateLocale,
          isBookmarkAvailable = isBookmarkAvailable,
          onBookmarkClicked = onBookmarkClicked,
          onShareClicked = onShareClicked,
          onArticleClicked = onArticleClicked
        )
        LazyColumn(state = listState) {
          // Rows are identified by their position and have no key, so the item count always equals
          // the list's size.
          items(archivedArticleList.size) { index ->
            with(itemContent) { invoke(index) }
          }
        }
      }
    }
  }
}
