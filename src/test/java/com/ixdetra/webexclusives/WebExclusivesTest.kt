/*
 * Exercises WebExclusivesViewModel against the test server through the reading kit's helpers: each
 * test builds it in a fresh host and waits for its first load, then checks paging past the end,
 * the search debounce with pull to refresh, and the navigation, share and bookmark actions.
 */
package com.ixdetra.webexclusives

import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.idle
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.signIn
import com.ixdetra.reading.ReadingTestKit.startServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebExclusivesTest {
    @Before
    fun setUp() = startServer()

    private fun webExclusives(): WebExclusivesViewModel {
        val viewModel = host().viewModel<WebExclusivesViewModel>()
        // Both conditions are needed, since a non-empty list alone could still be mid-load.
        await { viewModel.filteredArticleList.value.isNotEmpty() && !viewModel.isLoading.value }
        return viewModel
    }

    /** The web-exclusives issue, text articles only; the next page is empty, so load more keeps the list. */
    @Test
    fun browseShowsTheWebExclusivesAndLoadMoreAppendsNothingPastTheEnd() {
        val viewModel = webExclusives()
        assertEquals(setOf(1018, 1019, 1020), viewModel.filteredArticleList.value.map { it.id }.toSet())
        viewModel.loadMoreArticles()
        // The page number still advances to 2 although that page adds nothing, so the list keeps
        // its three articles.
        await { viewModel.page.value == 2 }
        assertEquals(3, viewModel.filteredArticleList.value.size)
    }

    @Test
    fun searchIsDebouncedAndRefreshReloads() {
        val viewModel = webExclusives()
        viewModel.onSearchValueChanged("service")
        idle(500)
        // 500 ms of looper clock after typing, the filter is expected not to have applied yet; the
        // narrowed set of two arrives later.
        assertEquals(3, viewModel.filteredArticleList.value.size)
        await { viewModel.filteredArticleList.value.map { it.id }.toSet() == setOf(1019, 1020) }

        viewModel.onPullToRefresh()
        // isRefreshing turns true at once, and after the reload the search filter still holds.
        assertEquals(true, viewModel.isRefreshing.value)
        await { !viewModel.isRefreshing.value }
        assertEquals(setOf(1019, 1020), viewModel.filteredArticleList.value.map { it.id }.toSet())
    }

    @Test
    fun openBookmarkAndShare() {
        signIn("reader", "reader-pass")
        val viewModel = webExclusives()
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onArticleClicked(1018)
        viewModel.onShareClicked(1018, "Letters to My Younger Self")
        await { navigation.size == 2 }
        assertEquals("article/1018", navigation[0].route)
        // The share text is the title, a blank line and the link, built from the test server's
        // origin, the article id and type=article.
        assertEquals(
            WebExclusivesNavigation.ShareArticle("Letters to My Younger Self\n\nhttp://127.0.0.1:8089/node/1018?type=article"),
            navigation[1],
        )
        viewModel.bookmarkArticle(viewModel.filteredArticleList.value.first { it.id == 1018 })
        await { viewModel.filteredArticleList.value.first { it.id == 1018 }.isBookmarked }
    }
}
