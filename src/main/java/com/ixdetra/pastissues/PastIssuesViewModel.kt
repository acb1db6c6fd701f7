/*
 * When the view model is created it loads locally stored issues from the repository, keeps up to
 * 13 of them, orders them by year and publishes them as view state with HTML-formatted titles and
 * content. The state starts with empty dates and an empty list until the repository flow emits,
 * and each later emission replaces the list. Clicks become navigation events on a shared flow that
 * the UI collects.
 */
package com.ixdetra.pastissues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.pastissues.model.PastIssueViewData
import com.ixdetra.pastissues.model.PastIssuesViewState
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.formatFromHtml
import com.belririx.data.model.getYearFromText
import com.belririx.data.repository.IssueRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The limit is applied before sorting, so it keeps the first 13 issues in repository order, not
 * the 13 newest years.
 */
const val PAST_ISSUES_LIMIT = 13

@HiltViewModel
class PastIssuesViewModel @Inject constructor(private val issueRepository: IssueRepository) :
    ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val _navigation: MutableSharedFlow<PastIssuesNavigation> = MutableSharedFlow()
    val navigation: SharedFlow<PastIssuesNavigation> = _navigation.asSharedFlow()

    private val _viewState: MutableStateFlow<PastIssuesViewState> =
        MutableStateFlow(
            value = PastIssuesViewState(
                startDate = "",
                endDate = "",
                pastIssues = emptyList()
            )
        )
    val viewState: StateFlow<PastIssuesViewState> = _viewState.asStateFlow()

    init {
        // Loading starts in init, so each instance subscribes to the repository once.
        loadIssues()
    }

    private fun loadIssues() {
        viewModelScope.launch {
            // collectLatest cancels unfinished work for an older list when a newer one arrives.
            issueRepository.getLocalIssues().collectLatest { issues ->
                // Sorting by year is stable, so issues from the same year keep their repository
                // order. The range runs from the oldest shown year to the newest; with no issues
                // both ends are empty.
                val pastIssues = issues.take(PAST_ISSUES_LIMIT).sortedByDescending { it.getYearFromText() }
                // copy keeps any other fields of the current state and replaces only these three.
                _viewState.value = viewState.value.copy(
                    startDate = pastIssues.lastOrNull()?.getYearFromText() ?: emptyString(),
                    endDate = pastIssues.firstOrNull()?.getYearFromText() ?: emptyString(),
                    pastIssues = pastIssues.map {
                        PastIssueViewData(
                            id = it.id,
                            imageUrl = it.imageUrl,
                            title = it.title.formatFromHtml(),
                            date = it.dateText,
                            content = it.contentText.formatFromHtml()
                        )
                    }
                )
            }
        }
    }

    /**
     * The emit runs in viewModelScope, so the caller is never suspended while the event is
     * delivered.
     */
    fun onPastIssueClicked(issueId: String) {
        viewModelScope.launch {
            _navigation.emit(PastIssuesNavigation.IndividualIssue(issueId))
        }
    }
}
