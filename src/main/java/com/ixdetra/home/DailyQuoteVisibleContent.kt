/*
 * Renders the home screen's daily quote section from a Compose State. It draws nothing while the
 * quote is Empty. For a Filled quote it draws a right-aligned link to earlier quotes above a
 * DailyQuoteCard. Reading the State's value inside the composable invoke makes the section
 * recompose whenever that State changes, and every tap is forwarded to HomeViewModel.
 */
package com.ixdetra.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.ixdetra.home.model.DailyQuoteState
import com.ixdetra.home.ui.DailyQuoteCard
import com.belririx.design.gridMultiple

/**
 * The constructor captures the quote State, the header used as the card title prefix and the view
 * model, so invoke only receives the animation scope.
 */
class DailyQuoteVisibleContent(
    private val dailyQuoteState: State<DailyQuoteState>,
    private val dailyQuoteHeader: String,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val quoteState = dailyQuoteState.value
        // A state that is neither Empty nor Filled also draws nothing, because only Filled is
        // handled below.
        if (quoteState is DailyQuoteState.Empty) {
            return
        }

        // The is check smart-casts the local quoteState, so its id, quoteText, publishDate and
        // attributes can be read below, including inside the share lambda.
        if (quoteState is DailyQuoteState.Filled) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clickable comes first in the modifier chain, so the padded area also responds to
                // the tap, and TextAlign.End pushes the text to the right of the full width.
                Text(
                    modifier =
                    Modifier
                        .clickable {
                            viewModel.openPreviousQuotes()
                        }
                        .padding(end = gridMultiple(2), bottom = gridMultiple(1))
                        .fillMaxWidth(),
                    text = stringResource(R.string.view_previous_quotes),
                    textAlign = TextAlign.End,
                    color = MaterialTheme.colorScheme.onTertiary,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The title is the header, a spaced dash and the publish date: header "Quote" with
                // date "D1" gives "Quote - D1". The share callback rebuilds that same string as
                // quoteTitle and passes the quote's id and text.
                DailyQuoteCard(
                    quoteText = quoteState.quoteText,
                    title = dailyQuoteHeader + " - " + quoteState.publishDate,
                    attributes = quoteState.attributes,
                    modifier = Modifier
                        .padding(
                            start = gridMultiple(2),
                            end = gridMultiple(2),
                            bottom = gridMultiple(3)
                        ),
                    onCloseClicked = viewModel::onCloseQuoteClicked,
                    onShareClicked = {
                        viewModel.onShareQuoteClicked(
                            quoteId = quoteState.id,
                            quoteTitle = dailyQuoteHeader + " - " + quoteState.publishDate,
                            quoteContent = quoteState.quoteText
                        )
                    }
                )
            }
        }
    }
}
