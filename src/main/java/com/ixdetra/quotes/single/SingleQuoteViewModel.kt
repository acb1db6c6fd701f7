/*
 * Loads one quote, using the id held in saved navigation state, and exposes it through a state
 * flow that starts as null. Loading begins in init, so the repository is called once for each
 * ViewModel instance. Before the quote is stored, its text, attributes and publish date are
 * reformatted for display. Load failures and share requests go out as one-time events on a shared
 * flow with no replay, so only collectors that are active when a value is emitted receive it.
 */
package com.ixdetra.quotes.single

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.locale
import com.belririx.core.utils.createSharedQuoteContent
import com.belririx.core.utils.formatFromHtml
import com.belririx.core.utils.toLocalDate
import com.belririx.core.utils.toString
import com.belririx.data.model.DailyQuote
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.DailyQuoteRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SingleQuoteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val dailyQuoteRepository: DailyQuoteRepository,
    private val appConfiguration: AppConfiguration,
) : ViewModel() {

    // Events for one time events
    private val _navigation = MutableSharedFlow<SingleQuoteNavigation>()
    val navigation: SharedFlow<SingleQuoteNavigation> = _navigation.asSharedFlow()

    /**
     * The id must be present in the navigation arguments, or construction throws.
     */
    private val quoteId: String = savedStateHandle[Screen.SingleQuote.navArgument]
        ?: throw IllegalStateException("Required value was null.")

    private val _dailyQuote = MutableStateFlow<DailyQuote?>(null)
    val dailyQuote: StateFlow<DailyQuote?> = _dailyQuote.asStateFlow()

    init {
        loadQuote()
    }

    private fun loadQuote() {
        viewModelScope.launch {
            // An error outcome leaves the quote state untouched and emits the Error event instead.
            when (val outcome = dailyQuoteRepository.getSingleQuote(quoteId)) {
                is Outcome.Error -> {
                    _navigation.emit(SingleQuoteNavigation.Error)
                }
                is Outcome.Success -> {
                    // Only the first formatted quote is stored, and an empty result emits null. A
                    // yyyy-MM-dd publish date is rewritten as full month name, two-digit day and
                    // year in the configured locale, and a date that fails to parse becomes an
                    // empty string.
                    _dailyQuote.emit(
                        outcome.value
                            .map { quote ->
                                quote.copy(
                                    quoteText = quote.quoteText.formatFromHtml().trim().toString(),
                                    attributes = quote.attributes.formatFromHtml(),
                                    publishDate = quote.publishDate.toLocalDate("yyyy-MM-dd")?.let { date ->
                                        date.toString("MMMM dd, yyyy", appConfiguration.locale)
                                    } ?: "",
                                )
                            }
                            .firstOrNull()
                    )
                }
            }
        }
    }

    /**
     * The share text is built from the server base URL and these arguments; the quoteId parameter
     * shadows the loaded id.
     */
    fun onShareQuoteClicked(quoteId: String, quoteTitle: String, quoteContent: String) {
        viewModelScope.launch {
            _navigation.emit(
                SingleQuoteNavigation.Share(
                    dailyQuote = createSharedQuoteContent(
                        appConfiguration.serverBaseUrl,
                        quoteId,
                        quoteTitle,
                        quoteContent,
                    )
                )
            )
        }
    }
}
