/*
 * Backs the filter selection screen for the one filter type passed as the navigation argument. On
 * creation it loads that type's filters from the filter repository, then checks each one that the
 * article repository holds among the unconfirmed or saved selections for the type. The screen
 * reads filterTagList, which joins the full list with the search text to hide titles that do not
 * match, while toggles and resets rewrite the underlying list. Applying stores the checked filters
 * as unconfirmed selections and emits a Back event. Selection marking must run after the load,
 * because it maps over the loaded list.
 */
package com.ixdetra.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.Outcome
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.filter.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class FilterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val filterRepository: FilterRepository
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the navigation argument is absent, so the
     * view model cannot be built without a type.
     */
    private val filterType = checkNotNull(savedStateHandle.get<String>(Screen.Filter.navArgument))
    val type = MutableStateFlow(FilterType.getTypeByValue(filterType))

    /**
     * With no replay buffer, a Back event emitted while nothing is collecting is dropped.
     */
    private val _navigation = MutableSharedFlow<FilterNavigation>()
    val navigation = _navigation.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading

    private val _searchValue = MutableStateFlow("")
    val searchValue = _searchValue.asStateFlow()

    private val _filterTagList = MutableStateFlow<List<Filter>>(emptyList())
    /**
     * The match is a case-insensitive substring check, so a search of "ne" keeps "News". An empty
     * search returns the unfiltered list.
     */
    val filterTagList = combine(searchValue, _filterTagList) { value, list ->
        if (value.isNotEmpty().not()) list
        else list.filter { filter ->
            filter.title.lowercase().contains(value.lowercase())
        }
    }

    init {
        viewModelScope.launch {
            loadFilterList()
            loadSelectedFilters()
        }
    }

    private suspend fun loadFilterList() {
        _isLoading.value = true
        // On error the list stays as it was, and the loading flag is still cleared afterwards.
        when (val outcome = filterRepository.getFilters(filterType)) {
            is Outcome.Error -> {}
            is Outcome.Success -> {
                _filterTagList.emit(outcome.value)
            }
        }
        _isLoading.value = false
    }

    private suspend fun loadSelectedFilters() {
        val type = FilterType.getTypeByValue(filterType)
        // Unconfirmed selections of this type take precedence over the saved ones. An unknown type
        // or no stored entry leaves every filter unchecked.
        val filtersForType = articleRepository.unconfirmedFilters.value?.get(type)
            ?: articleRepository.savedFilters.value[type] ?: emptyList()
        _filterTagList.value = _filterTagList.value.map {
            val isSelected = filtersForType.find { filter -> filter.tid == it.tid } != null
            val isChecked = isSelected
            it.copy(isChecked = isChecked)
        }
    }

    fun resetFilter() {
        viewModelScope.launch {
            _filterTagList.value = _filterTagList.value.map {
                it.copy(isChecked = false)
            }
        }
    }

    fun applyFilters() {
        // An unrecognised type skips saving, but the screen still navigates back.
        FilterType.getTypeByValue(filterType)?.let { type ->
            val list = _filterTagList.value.filter { it.isChecked }
            articleRepository.saveUnconfirmedFilters(type, list)
        }
        viewModelScope.launch {
            _navigation.emit(FilterNavigation.Back)
        }
    }

    fun onSearchValueChanged(value: String) {
        viewModelScope.launch {
            _searchValue.emit(value)
        }
    }

    fun onCheckedChange(updatedFilter: Filter) {
        viewModelScope.launch {
            _filterTagList.value = _filterTagList.value.map {
                // This flips every entry whose title equals the given filter's title, ignoring the
                // passed filter's own isChecked value.
                if (updatedFilter.title == it.title) it.copy(isChecked = !it.isChecked)
                else it
            }
        }
    }
}
