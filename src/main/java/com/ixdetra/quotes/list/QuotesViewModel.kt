/*
 * Loads quotes from the repository one page at a time, turns each into a display-ready Quote and
 * appends it to a growing list exposed as a StateFlow. Loading starts on construction, and each
 * later call fetches the next page, with at most one load running at a time. Errors, back presses
 * and share requests go out as one-off events on a SharedFlow. isVisible becomes true once a load
 * finishes, whether it succeeded or failed.
 */
package com.ixdetra.quotes.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.utils.createSharedQuoteContent
import com.belririx.core.utils.formatFromHtml
import com.belririx.core.utils.toLocalDate
import com.belririx.core.utils.toString
import com.belririx.data.repository.DailyQuoteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuotesViewModel @Inject constructor(
    private val dailyQuoteRepository: DailyQuoteRepository,
    private val appConfiguration: AppConfiguration
) : ViewModel() {

    /**
     * Holds the index of the next page to fetch; it advances only on success, so a failed page is
     * requested again on the next call.
     */
    private val page = MutableStateFlow(0) // Start from page 0

    private var loadJob: Job? = null

    private val _quotes = MutableStateFlow<List<Quote>>(emptyList())
    val quotes = _quotes.asStateFlow()

    /**
     * Has no replay or buffer, so events emitted while nothing is collecting are dropped.
     */
    private val _navigation = MutableSharedFlow<QuotesNavigation>()
    val navigation: SharedFlow<QuotesNavigation> = _navigation.asSharedFlow()

    private val _isVisible = MutableStateFlow(false)
    val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    init {
        loadQuotes()
    }

    fun loadQuotes() {
        // Stops a second call made while a fetch is running from requesting the same page twice.
        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launch {
            val pageNumber = page.value

            when (val quotes = dailyQuoteRepository.getQuotes(pageNumber)) {
                is Outcome.Error -> {
                    _navigation.emit(QuotesNavigation.Error)
                }

                is Outcome.Success -> {
                    // Appends the new page to the quotes already loaded, so 10 loaded plus a page
                    // of 10 gives 20. A publish date that can't be parsed as yyyy-MM-dd becomes an
                    // empty string.
                    val currentList = _quotes.value + quotes.value.map {
                        Quote(
                            id = it.id,
                            quoteText = it.quoteText.formatFromHtml().trim().toString(),
                            attributes = it.attributes.formatFromHtml(),
                            publishDate = it.publishDate.toLocalDate("yyyy-MM-dd")
                                ?.toString(
                                    pattern = "MMMM dd, yyyy",
                                    locale = appConfiguration.getLocale(),
                                ) ?: "",
                            shareContent = it.shareContent
                        )
                    }
                    _quotes.emit(currentList)
                    page.value += 1
                }
            }

            // Runs after both branches, so the screen is shown even when loading fails.
            _isVisible.emit(true)
        }
    }

    fun goBack() {
        viewModelScope.launch {
            _navigation.emit(QuotesNavigation.Back)
        }
    }


    /**
     * Builds the share text from the server base URL and the given quote fields.
     */
    fun onShareQuoteClicked(quoteId: String, quoteTitle: String, quoteContent: String) {
        viewModelScope.launch {
            _navigation.emit(
                QuotesNavigation.Share(
                    dailyQuote = createSharedQuoteContent(
                        baseShareUrl = appConfiguration.serverBaseUrl,
                        quoteId = quoteId,
                        quoteTitle = quoteTitle,
                        quoteContent = quoteContent
                    )
                )
            )
        }
    }
}
