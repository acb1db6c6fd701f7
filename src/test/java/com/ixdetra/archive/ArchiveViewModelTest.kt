/*
 * Tests ArchiveViewModel against the server started before each test, always beginning from
 * `archive()`. That helper builds the view model through `host()`, records every
 * `finalArticleList` emission and waits for a first page of ten. Tests then drive load-more,
 * search, sorting, navigation events, bookmarking and saved filters. They assert on the latest
 * recorded list, because the list is emitted again as each asynchronous answer arrives. The filter
 * test computes its expected ids from the server's article data file, read by a path relative to
 * the working directory.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import com.belririx.data.repository.article.ArticleRepository
import com.ixdetra.archive.model.ArchiveSortingMethod
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.idle
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.signIn
import com.ixdetra.reading.ReadingTestKit.startServer
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArchiveViewModelTest {
    @Before
    fun setUp() = startServer()

    /**
     * Shared start for every test. It returns the view model with its recorded list history, so
     * later waits can look at the newest emission.
     */
    private fun archive(): Pair<ArchiveViewModel, List<List<Article>>> {
        val viewModel = host().viewModel<ArchiveViewModel>()
        val lists = record(viewModel, viewModel.finalArticleList)
        // `lastOrNull` covers the case where nothing has been emitted yet. A size of 10 means the
        // first page has arrived, so one more page should give 20.
        await { lists.lastOrNull()?.size == 10 }
        return viewModel to lists
    }

    @Test
    fun browseLoadsTheFirstPageAndLoadMoreAppendsTheNext() {
        val (viewModel, lists) = archive()
        viewModel.loadMoreArticles()
        await { lists.last().size == 20 }
        // Twenty entries with twenty distinct ids show that the appended page adds new articles
        // instead of repeating the first page.
        assertEquals(20, lists.last().map { it.id }.distinct().size)
    }

    @Test
    fun searchWaitsForTypingToPauseThenQueriesTheTerm() {
        val (viewModel, lists) = archive()
        viewModel.onSearchValueChanged("sponsor")
        // After 500 ms of idling, the list must still be the unfiltered page of 10. This shows
        // that the query has not been sent while typing may continue.
        idle(500)
        assertEquals(10, lists.last().size)
        // The range 1..9 excludes both the unchanged page of 10 and an empty answer. The wait
        // therefore ends only once a narrowed, non-empty result arrives.
        await { lists.last().size in 1..9 }
        // The match is case-insensitive over the title and content joined together, since the term
        // may appear in either one.
        assertTrue(lists.last().all { "sponsor" in (it.title + it.content).lowercase() })
    }

    @Test
    fun sortOrdersTheLoadedList() {
        val (viewModel, lists) = archive()
        // The default order is ascending by title, checked before any sorting tag is clicked.
        assertEquals(lists.last().sortedBy { it.title }, lists.last())
        viewModel.onSortingTagClicked(ArchiveSortingMethod.ZA)
        // Each wait compares the latest list with a re-sorted copy of itself. It passes as soon as
        // the order matches, whenever that emission happens to arrive.
        await { lists.last() == lists.last().sortedByDescending { it.title } }
        viewModel.onSortingTagClicked(ArchiveSortingMethod.NewestToOldest)
        await { lists.last().map { it.date } == lists.last().map { it.date }.sortedDescending() }
        viewModel.onSortingTagClicked(ArchiveSortingMethod.OldestToNewest)
        await { lists.last().map { it.date } == lists.last().map { it.date }.sorted() }
    }

    @Test
    fun openingAnArticleNavigatesToItsRoute() {
        val (viewModel, _) = archive()
        // Navigation is recorded only after setup, so it holds just the events this test triggers.
        // `single()` fails if more than one arrives.
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onArticleClicked(1001)
        await { navigation.isNotEmpty() }
        assertEquals("article/1001", navigation.single().route)
    }

    @Test
    fun shareSendsTheTitleAndTheArticleLink() {
        val (viewModel, _) = archive()
        val navigation = record(viewModel, viewModel.navigation)
        // The expected share text is the title, a blank line, then the article link built from the
        // server's base URL with the node id and a type query.
        viewModel.onShareClicked(1001, "A First Morning of Gratitude")
        await { navigation.isNotEmpty() }
        assertEquals(
            ArchiveNavigation.ShareArticle("A First Morning of Gratitude\n\nhttp://127.0.0.1:8089/node/1001?type=article"),
            navigation.single(),
        )
    }

    @Test
    fun bookmarkingWhileSignedInMarksTheArticle() {
        // Signs in before the view model is built. Waiting for `isSignedIn` to turn true ensures
        // the view model sees the session before bookmarking.
        signIn("reader", "reader-pass")
        val (viewModel, lists) = archive()
        val signedIn = record(viewModel, viewModel.isSignedIn)
        await { signedIn.lastOrNull() == true }
        // Picks an article not yet bookmarked, so the later wait can only pass because of the
        // bookmark call.
        val article = lists.last().first { !it.isBookmarked }
        viewModel.bookmarkArticle(article)
        await { lists.last().first { it.id == article.id }.isBookmarked }
    }

    /** Topics and regions go out as ids (ORed within a type), format as audio presence, year as a date range. */
    @Test
    fun savedFiltersNarrowTheQueryAndClearingThemRestoresTheUnfilteredList() {
        val (viewModel, lists) = archive()
        // `injected` reads the view model's private repository field by reflection. The filters
        // below are therefore saved into the same instance the view model observes, and it reacts
        // without any further call.
        val repository: ArticleRepository = viewModel.injected("articleRepository")
        repository.saveFilters(FilterType.Topics, listOf(Filter("11", "", true), Filter("12", "", true)))
        repository.saveFilters(FilterType.Regions, listOf(Filter("31", "", true)))
        repository.saveFormatFilter(FormatFilter.Audio)
        repository.saveYearFilter("2019")
        // The path is resolved from the test's working directory.
        val rows = JSONArray(File("stubs/server/data/articles.json").readText())
        // Keeps rows in English that have audio, were published in 2019, name region 31, and name
        // topic 11 or 12. The region and topic checks are substring matches on the arrays' JSON
        // text.
        val expected = (0 until rows.length()).map { rows.getJSONObject(it) }.filter {
            it.getString("langcode") == "en" && !it.isNull("audio") &&
                it.getString("publication_date").startsWith("2019") &&
                it.getJSONArray("regions").toString().contains("31") &&
                (it.getJSONArray("topics").toString().let { t -> "11" in t || "12" in t })
        }.map { it.getInt("nid") }.toSet()
        // Compares sets of ids, so order is ignored. It passes only when the loaded list holds
        // exactly the matching articles.
        await { lists.last().map { it.id }.toSet() == expected }

        // Clears each saved filter (empty lists, `FormatFilter.All`, a null year). The list should
        // return to an unfiltered first page of 10.
        repository.saveFilters(FilterType.Topics, emptyList())
        repository.saveFilters(FilterType.Regions, emptyList())
        repository.saveFormatFilter(FormatFilter.All)
        repository.saveYearFilter(null)
        await { lists.last().size == 10 }
    }
}
