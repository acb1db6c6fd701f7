/*
 * Shows one daily quote on a Compose screen driven by SingleQuoteViewModel. The screen collects
 * the view model's dailyQuote state and renders it through SingleQuoteContent once that state is
 * non-null. Tapping the share icon sends the quote id, the displayed title and the text back to
 * the view model, which answers through its navigation flow. A LaunchedEffect listens to that flow
 * and either opens a share of the quote text or moves to the error route with the back stack
 * cleared. SingleQuoteContent takes only padding, strings and a callback, so the preview can
 * render it without a view model.
 */
package com.ixdetra.quotes.single

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ixdetra.home.R
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.shareLink
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.gridMultiple

@Composable
fun SingleQuoteScreen(navController: NavController, viewModel: SingleQuoteViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val dailyQuote by viewModel.dailyQuote.collectAsState()
    val dailyQuoteHeader = stringResource(id = R.string.grapevine_daily_quote)
    // The key is a constant, so collection starts when the screen enters composition, survives
    // recompositions and is cancelled when the screen leaves.
    LaunchedEffect(Navigation) {
        viewModel.navigation.collect { navigation ->
            when (navigation) {
                is SingleQuoteNavigation.Share -> {
                    // When the Share event carries no text, emptyString() is passed to shareLink
                    // instead of null.
                    shareLink(context, navigation.dailyQuote ?: emptyString())
                }

                SingleQuoteNavigation.Error -> {
                    // popUpTo the graph id with inclusive = true removes every destination, this
                    // screen included, so pressing back from the error route does not return here.
                    navController.navigate(navigation.route) {
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
                }
            }
        }
    }

    Scaffold(topBar = {
        IxdeTraToolbar(stringResource(id = com.belririx.design.R.string.daily_quote), onBackButtonClicked = {
            navController.navigateUp()
        })
    }) { padding ->
        dailyQuote?.let {
            // The title joins the header resource and publishDate, so a publishDate of "16 June"
            // renders as "<header> - 16 June".
            SingleQuoteContent(
                padding,
                "$dailyQuoteHeader - ${it.publishDate}",
                it.quoteText,
                it.attributes
            ) {
                // The title is rebuilt the same way for the share call, so the shared header
                // matches the one on screen.
                viewModel.onShareQuoteClicked(it.id, "$dailyQuoteHeader - ${it.publishDate}", it.quoteText)
            }
        }
    }
}

@Composable
fun SingleQuoteContent(
    globalPadding: PaddingValues,
    title: String,
    quoteText: String,
    attributes: String,
    onShareClicked: () -> Unit
) {
    // The scaffold padding is applied first and the horizontal grid padding is added inside it, so
    // the toolbar area is never overlapped. Arrangement.Center centres the block vertically.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .padding(globalPadding)
            .then(Modifier.padding(horizontal = gridMultiple(2))),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold)
        )

        Text(
            text = quoteText,
            modifier = Modifier.padding(top = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )

        Row(
            modifier = Modifier
                .padding(top = gridMultiple(2))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill = true, the 0.9 weight here and the icon's 0.1 weight give the attributes
            // 90% of the row and the icon 10%.
            Column(
                modifier = Modifier
                    .weight(0.9f, true)
                    .padding(bottom = gridMultiple(0.5)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = attributes,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            // Only the icon is clickable, and it forwards taps to onShareClicked, so the caller
            // decides what sharing does.
            Icon(
                painter = painterResource(id = com.belririx.design.R.drawable.ic_share),
                contentDescription = stringResource(id = R.string.share),
                modifier = Modifier
                    .weight(0.1f, true)
                    .clickable(
                        onClick = { onShareClicked() }
                    ),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Preview
@Composable
fun SingleQuoteScreenPreview() {
    // The empty lambda makes the share icon inert here, so the preview needs no view model or
    // navigation.
    SingleQuoteContent(
        PaddingValues(gridMultiple(2)),
        "Daily Quote - 16 June",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed ipsum dolor, porttitor vitae leo et, tempor condimentum felis. Aenean ut turpis varius, cursus dolor id, auctor leo. Vestibulum erat tellus, auctor a iaculis eu, condimentum in odio. Donec ipsum metus, scelerisque a rhoncus sit amet, ultricies et nisi. Duis tincidunt sodales egestas",
        "one, two, three",
    ) { }
}
