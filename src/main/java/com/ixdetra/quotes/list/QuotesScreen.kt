/*
 * Shows a scrolling list of daily quotes on a Compose screen, with the view model supplied by
 * Hilt. The quote list and a visibility flag are collected as state. A separate navigation event
 * stream is handled by sharing text, going back, or showing an error toast and then going back.
 * Tapping a card opens the single-quote route for that card's id, and share taps go to the view
 * model. The list state is also given to InfinitePaginationScroll, whose callback calls
 * loadQuotes.
 */
package com.ixdetra.quotes.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.ixdetra.home.ui.DailyQuoteCard
import com.belririx.core.utils.createToast
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.shareLink
import com.belririx.data.navigation.Screen
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.InfinitePaginationScroll
import com.belririx.design.gridMultiple

@Composable
fun QuotesScreen(
    navController: NavController,
    quotesViewModel: QuotesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val quotesModel by quotesViewModel.quotes.collectAsState()
    val quotesVisibility by quotesViewModel.isVisible.collectAsState()
    // Both strings are read here during composition, because stringResource is composable and
    // cannot be called from the LaunchedEffect coroutine or from click lambdas.
    val quoteError = stringResource(id = R.string.something_went_wrong_try_later)
    val formatString = stringResource(id = R.string.grapevine_daily_quote)

    // The LazyColumn and InfinitePaginationScroll share this state, so the pagination helper sees
    // the same scroll position the list uses.
    val listState = rememberLazyListState()
    // The constant key starts the collector once and keeps it across recompositions. It is
    // cancelled when the screen leaves composition. A share event with a null quote shares
    // emptyString() instead.
    LaunchedEffect("Navigation") {
        quotesViewModel.navigation.collect {
            when (it) {
                is QuotesNavigation.Share -> shareLink(
                    context,
                    it.dailyQuote ?: emptyString()
                )

                QuotesNavigation.Back -> navController.navigateUp()
                // An error shows the toast and also leaves the screen.
                QuotesNavigation.Error -> {
                    context.createToast(quoteError)
                    navController.navigateUp()
                }
            }
        }
    }

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(id = com.belririx.design.R.string.daily_quotes),
                onBackButtonClicked = quotesViewModel::goBack
            )
        }
    ) { innerPadding ->
        AnimatedVisibility(
            visible = quotesVisibility,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // While quotesVisibility is false, the list is not shown. When the flag changes, the
            // list slides in or out by its own full height.
            LazyColumn(
                modifier = Modifier.padding(innerPadding),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(gridMultiple(1))
            ) {
                // The title is the localized prefix, then " - ", then publishDate. For example,
                // the prefix "Quote" with the date "Monday" gives "Quote - Monday". The share call
                // builds the same string.
                items(quotesModel) { item ->
                    DailyQuoteCard(
                        quoteText = item.quoteText,
                        title = formatString + " - ${item.publishDate}",
                        attributes = item.attributes,
                        modifier = Modifier
                            .clickable {
                                // For an id of 42, the route is Screen.SingleQuote.route followed
                                // by "/42".
                                navController.navigate(
                                    Screen.SingleQuote.route + "/" + item.id
                                )
                            }
                            .padding(
                                start = gridMultiple(2),
                                end = gridMultiple(2),
                                top = 0.dp,
                                bottom = gridMultiple(3)
                            ),
                        onShareClicked = {
                            quotesViewModel.onShareQuoteClicked(
                                quoteId = item.id,
                                quoteTitle = formatString + " - ${item.publishDate}",
                                quoteContent = item.quoteText
                            )
                        }
                    )
                }
            }
            // This is placed inside AnimatedVisibility after the list, so pagination can only
            // trigger loadQuotes while the list is shown.
            InfinitePaginationScroll(listState) {
                quotesViewModel.loadQuotes()
            }
        }
    }
}
