/*
 * Exercises the filter ViewModels and ArticleRepository directly against a freshly started server.
 * Choices pass through two stages in the repository. First, a per-type FilterViewModel writes
 * checked tags to unconfirmedFilters. Then AllFiltersViewModel's Show results moves pending
 * choices and chip edits into savedFilters, savedYearFilter and savedFormatFilter, which
 * ArchiveViewModel reads. Each ViewModel comes from host(), and record is attached before the call
 * whose emissions are checked.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import com.belririx.data.repository.article.ArticleRepository
import com.ixdetra.archive.ArchiveViewModel
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.startServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    @Before
    fun setUp() = startServer()

    /**
     * Taken from ArchiveViewModel's injected field, so the repository written and inspected here
     * is the one the archive reads.
     */
    private fun repository(): ArticleRepository = host().viewModel<ArchiveViewModel>().injected("articleRepository")

    @Test
    fun oneFilterTypeSearchesChecksAndAppliesToThePendingFilters() {
        val viewModel = host("filter_type" to "Topics").viewModel<FilterViewModel>()
        val tags = record(viewModel, viewModel.filterTagList)
        // Six tags load for Topics before searching; the upper-case query GRAT still narrows them
        // to Gratitude.
        await { tags.lastOrNull()?.size == 6 }
        viewModel.onSearchValueChanged("GRAT")
        await { tags.last().map { it.title } == listOf("Gratitude") }
        // single() throws unless the search left exactly one tag.
        viewModel.onCheckedChange(tags.last().single())
        await { tags.last().single().isChecked }
        // Recording starts before applyFilters so that the Back event is not missed.
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.applyFilters()
        await { navigation == listOf(FilterNavigation.Back) }

        // Applying only stages the choice: it lands in unconfirmedFilters with isChecked true, not
        // in savedFilters.
        assertEquals(listOf(Filter("11", "Gratitude", true)), repository().unconfirmedFilters.value?.get(FilterType.Topics))
        val allFilters = host().viewModel<AllFiltersViewModel>()
        // A new AllFiltersViewModel picks up the staged tag as a Topics chip.
        await { allFilters.selectedTopicsFilters.value.map { it.tid } == listOf("11") }
    }

    @Test
    fun allFiltersOpensATypeRemovesAChipAndShowsResultsThroughTheFiltersCache() {
        val repository = repository()
        repository.saveFilters(FilterType.Topics, listOf(Filter("11", "Gratitude", true), Filter("14", "Relapse", true)))
        val viewModel = host().viewModel<AllFiltersViewModel>()
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.openFilterCheck(FilterType.Regions)
        await { navigation.isNotEmpty() }
        assertEquals(AllFiltersNavigation.Filter(FilterType.Regions), navigation.single())

        // Closing the Relapse chip leaves only tid 11 of the two saved topics.
        viewModel.onCloseFilterClicked(Filter("14", "Relapse", true), FilterType.Topics)
        viewModel.onYearSelected("2020")
        // The format is selected by its ordinal index in FormatFilter.
        viewModel.onFormatFilterSelected(FormatFilter.Audio.ordinal)
        viewModel.onShowResultsClicked()
        await { navigation.last() == AllFiltersNavigation.Back }
        assertEquals(listOf("11"), repository.savedFilters.value[FilterType.Topics]?.map { it.tid })
        assertEquals("2020", repository.savedYearFilter.value)
        assertEquals(FormatFilter.Audio, repository.savedFormatFilter.value)

        // The archive reads the same cache: Gratitude, 2020, with audio.
        val archive = host().viewModel<ArchiveViewModel>()
        val lists = record(archive, archive.finalArticleList)
        // Only article 1004 from the server matches all three saved filters.
        await { lists.lastOrNull()?.map { it.id } == listOf(1004) }
    }

    /** Reset clears the topics and the year and leaves the format; an untouched year or format is kept. */
    @Test
    fun resetClearsSelectionsWhileShowResultsKeepsWhatWasNotTouched() {
        val repository = repository()
        repository.saveYearFilter("2021")
        repository.saveFormatFilter(FormatFilter.Article)
        repository.saveFilters(FilterType.Regions, listOf(Filter("31", "North America", true)))
        repository.saveUnconfirmedFilters(FilterType.Topics, listOf(Filter("12", "Service", true)))

        val kept = host().viewModel<AllFiltersViewModel>()
        // Waits until the staged Topics choice has loaded as a chip, so Show results has something
        // to commit.
        await { kept.selectedTopicsFilters.value.isNotEmpty() }
        kept.onShowResultsClicked()
        assertEquals("2021", repository.savedYearFilter.value)
        assertEquals(FormatFilter.Article, repository.savedFormatFilter.value)
        // Show results promotes the staged Service topic to saved and clears the pending map to
        // null. The year and format it never touched keep their values.
        assertEquals(listOf("12"), repository.savedFilters.value[FilterType.Topics]?.map { it.tid })
        assertNull(repository.unconfirmedFilters.value)

        val reset = host().viewModel<AllFiltersViewModel>()
        reset.onResetClicked()
        reset.onShowResultsClicked()
        assertNull(repository.savedYearFilter.value)
        assertEquals(FormatFilter.Article, repository.savedFormatFilter.value)
        // Reset leaves Regions as an empty list under its key rather than removing the key.
        assertEquals(emptyList<Filter>(), repository.savedFilters.value[FilterType.Regions])
    }
}
