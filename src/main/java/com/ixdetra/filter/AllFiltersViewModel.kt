/*
 * Holds the filter choices being edited on a screen before they are committed: four tag lists, a
 * year and a format, each in a private MutableStateFlow exposed read-only. At creation it copies
 * the repository's saved values and keeps following the repository's unconfirmed filters, so a
 * list pushed there replaces the matching local list. Nothing reaches the saved filters until
 * onShowResultsClicked writes the four tag lists, the year and the format, clears the unconfirmed
 * filters and emits Back. onResetClicked clears local choices and the unconfirmed filters without
 * saving anything.
 */
package com.ixdetra.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import com.belririx.data.repository.article.ArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Oldest year offered; loadYears lists every year from the current one down to this value,
 * inclusive.
 */
private const val INITIAL_YEAR_FILTER_VALUE = 1944

@HiltViewModel
class AllFiltersViewModel @Inject constructor(private val articleRepository: ArticleRepository) :
    ViewModel() {

    /**
     * Created with no replay, so an event emitted while nothing collects is dropped, and a new
     * collector never receives earlier events.
     */
    private val _navigation = MutableSharedFlow<AllFiltersNavigation>()
    val navigation: SharedFlow<AllFiltersNavigation> = _navigation.asSharedFlow()

    // Starts from the saved year, so showing results without touching it keeps that year.
    private val _selectedYearDate = MutableStateFlow(articleRepository.savedYearFilter.value)
    val selectedYearDate: StateFlow<String?> = _selectedYearDate.asStateFlow()

    private val _selectedTopicsFilters = MutableStateFlow(emptyList<Filter>())
    val selectedTopicsFilters: StateFlow<List<Filter>> = _selectedTopicsFilters.asStateFlow()

    private val _selectedStepsTraditionsConceptsFilters = MutableStateFlow(emptyList<Filter>())
    val selectedStepsTraditionsConceptsFilters: StateFlow<List<Filter>> =
        _selectedStepsTraditionsConceptsFilters.asStateFlow()

    private val _selectedRegionsFilters = MutableStateFlow(emptyList<Filter>())
    val selectedRegionsFilters: StateFlow<List<Filter>> = _selectedRegionsFilters.asStateFlow()

    private val _selectedMagazineIssueFilters = MutableStateFlow(emptyList<Filter>())
    val selectedMagazineIssueFilters: StateFlow<List<Filter>> = _selectedMagazineIssueFilters.asStateFlow()

    /**
     * Starts from the saved format, so showing results without touching it keeps that format.
     */
    private val _selectedFormatFilter = MutableStateFlow(articleRepository.savedFormatFilter.value)
    val selectedFormatFilter: StateFlow<FormatFilter> = _selectedFormatFilter.asStateFlow()

    private val _years = MutableStateFlow(emptyList<String>())
    val years: StateFlow<List<String>> = _years.asStateFlow()

    init {
        loadFilters()
        observeUnconfirmedFilters()
        loadYears()
    }

    /**
     * Each emitted map overwrites only the types it contains, so types missing from the map keep
     * their current list; a null emission changes nothing.
     */
    private fun observeUnconfirmedFilters() {
        viewModelScope.launch {
            articleRepository.unconfirmedFilters.collect { unconfirmedFilters ->
                unconfirmedFilters?.forEach { (t, u) ->
                    setSelectedFilterTags(t, u)
                }
            }
        }
    }

    /**
     * A type absent from the saved map gets an empty list. Year and format are not set here
     * because their flows already start from the repository values.
     */
    private fun loadFilters() {
        viewModelScope.launch {
            // Only the saved filters at creation are read, so later changes to the saved filters
            // do not reach this screen.
            articleRepository.savedFilters.value.let { savedFilters ->
                _selectedTopicsFilters.value =
                    savedFilters.getOrElse(FilterType.Topics) { emptyList() }
                _selectedStepsTraditionsConceptsFilters.value =
                    savedFilters.getOrElse(FilterType.StepsTraditionsConcepts) { emptyList() }
                _selectedRegionsFilters.value =
                    savedFilters.getOrElse(FilterType.Regions) { emptyList() }
                _selectedMagazineIssueFilters.value =
                    savedFilters.getOrElse(FilterType.MagazineIssue) { emptyList() }
            }
        }
    }

    /**
     * Types other than the four tag-list types are ignored. Emitting to a MutableStateFlow does
     * not suspend, so this amounts to setting the value from a new coroutine.
     */
    private fun setSelectedFilterTags(type: FilterType, filterTags: List<Filter>) {
        viewModelScope.launch {
            when (type) {
                FilterType.Topics -> _selectedTopicsFilters.emit(filterTags)
                FilterType.StepsTraditionsConcepts ->_selectedStepsTraditionsConceptsFilters.emit(
                    filterTags)
                FilterType.Regions -> _selectedRegionsFilters.emit(filterTags)
                FilterType.MagazineIssue ->_selectedMagazineIssueFilters.emit(filterTags)
                else -> {}
            }
        }
    }

    /**
     * Only emits a navigation event; no selection state changes here.
     */
    fun openFilterCheck(type: FilterType) {
        viewModelScope.launch {
            _navigation.emit(AllFiltersNavigation.Filter(type))
        }
    }

    /**
     * Computed once at creation, newest first: with current year N the list holds N − 1944 + 1
     * strings, and it is not refreshed if the year changes while the view model lives.
     */
    private fun loadYears() {
        val now = Calendar.getInstance().get(Calendar.YEAR)
        val dateList = mutableListOf<String>()

        for (it in now downTo INITIAL_YEAR_FILTER_VALUE) {
            dateList.add(it.toString())
        }
        _years.value = dateList.toList()
    }

    /**
     * The value is not checked against years, so any string is accepted.
     */
    fun onYearSelected(selectedYear: String) {
        viewModelScope.launch {
            _selectedYearDate.emit(selectedYear)
        }
    }

    /**
     * The format filter is left unchanged. Because nothing is saved, the repository's saved
     * filters stay as they were until results are shown.
     */
    fun onResetClicked() {
        _selectedYearDate.value = null
        _selectedMagazineIssueFilters.value = emptyList()
        _selectedTopicsFilters.value = emptyList()
        _selectedStepsTraditionsConceptsFilters.value = emptyList()
        _selectedRegionsFilters.value = emptyList()
        articleRepository.clearUnconfirmedFilters()
    }

    /**
     * A null year, for example after a reset, is saved as null. Unconfirmed filters are cleared
     * only after every save, and Back is emitted last.
     */
    fun onShowResultsClicked() {
        articleRepository.saveFilters(
            FilterType.Topics, selectedTopicsFilters.value
        )
        articleRepository.saveFilters(
            FilterType.StepsTraditionsConcepts,
            selectedStepsTraditionsConceptsFilters.value
        )
        articleRepository.saveFilters(
            FilterType.Regions, selectedRegionsFilters.value
        )
        articleRepository.saveFilters(
            FilterType.MagazineIssue, selectedMagazineIssueFilters.value
        )
        articleRepository.saveYearFilter(selectedYearDate.value)
        articleRepository.saveFormatFilter(_selectedFormatFilter.value)
        articleRepository.clearUnconfirmedFilters()

        viewModelScope.launch {
            _navigation.emit(AllFiltersNavigation.Back)
        }
    }

    /**
     * An index outside FormatFilter's declared constants, such as -1 or values().size, throws and
     * falls back to All; index 0 picks the first declared constant.
     */
    fun onFormatFilterSelected(filterIndex: Int) {
        _selectedFormatFilter.value = try {
            FormatFilter.values()[filterIndex]
        } catch (e: Throwable) {
            FormatFilter.All
        }
    }

    /**
     * Minus drops only the first element equal to filterToDelete and assigns a new list; if
     * nothing matches, the new list equals the old one and the StateFlow emits nothing.
     */
    fun onCloseFilterClicked(filterToDelete: Filter, filterType: FilterType) {
        when (filterType) {
            FilterType.Topics -> _selectedTopicsFilters.value -= filterToDelete
            FilterType.StepsTraditionsConcepts -> _selectedStepsTraditionsConceptsFilters.value -= filterToDelete
            FilterType.Regions -> _selectedRegionsFilters.value -= filterToDelete
            FilterType.MagazineIssue -> _selectedMagazineIssueFilters.value -= filterToDelete
            else -> {}
        }
    }
}
