/*
 * Renders a screen listing past issues with a heading row showing a year range. PastIssuesScreen
 * reads view state from a Hilt-provided PastIssuesViewModel and passes its start date, end date
 * and issue list to the stateless PastIssuesContent. A tap on a row sends that row's id to the
 * view model through onPastIssueClicked. Navigation events the view model emits are collected here
 * and turned into NavController.navigate calls, while the toolbar's back button pops the back
 * stack directly. Because PastIssuesContent holds no state of its own, the preview can drive it
 * with fixed data.
 */
package com.ixdetra.pastissues

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixdetra.home.R
import com.ixdetra.pastissues.model.PastIssueViewData
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.design.IxdeTraTheme
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.gridMultiple

@Composable
fun PastIssuesScreen(
    navController: NavController,
    model: PastIssuesViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time viewState emits, and the by delegate reads
    // its latest value.
    val state by model.viewState.collectAsState()
    // Keyed on Unit, so the collector starts once when the screen enters composition and keeps
    // running across recompositions; leaving composition cancels it.
    LaunchedEffect(key1 = Unit) {
        model.navigation.collect { navigation ->
            when (navigation) {
                is PastIssuesNavigation.IndividualIssue -> {
                    // The route comes from the IndividualIssue event itself, so this screen builds
                    // no routes.
                    navController.navigate(navigation.route)
                }
            }
        }
    }

    // State fields map by position of meaning: startDate feeds startingYear and endDate feeds
    // endingYear. The lambda forwards the clicked id unchanged.
    PastIssuesContent(
        navController = navController,
        startingYear = state.startDate,
        endingYear = state.endDate,
        pastIssues = state.pastIssues,
        onPastIssueClicked = { model.onPastIssueClicked(it) }
    )
}

@Composable
fun PastIssuesContent(
    navController: NavController,
    startingYear: String,
    endingYear: String,
    pastIssues: List<PastIssueViewData>,
    onPastIssueClicked: (String) -> Unit
) {
    // The innerPadding that Scaffold supplies keeps the column below the toolbar; without it the
    // first row would be drawn under the top bar.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(R.string.past_issues),
                onBackButtonClicked = {
                    navController.popBackStack()
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            // The heading row and divider stay fixed, and only the list below them scrolls.
            BrowseIssuesRow(startingYear = startingYear, endingYear = endingYear)
            Divider()
            PastIssuesList(pastIssues = pastIssues, onPastIssueClicked = onPastIssueClicked)
        }
    }
}

@Composable
private fun BrowseIssuesRow(startingYear: String, endingYear: String) {
    // SpaceBetween puts the heading at the left edge and the year range at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.gridMultiple()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.browse_issues),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium
        )
        // The two strings are joined as given, with no parsing, so "1981" and "2023" show as "1981
        // - 2023".
        Text(
            text = "$startingYear - $endingYear",
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
private fun PastIssuesList(pastIssues: List<PastIssueViewData>, onPastIssueClicked: (String) -> Unit) {
    // Every item, including its image request, is composed up front in a scrolling Column rather
    // than on demand.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        pastIssues.forEach { pastIssueData ->
            Box(
                modifier = Modifier.clickable {
                    // Only the id leaves the list, and the view model resolves everything else
                    // from it.
                    onPastIssueClicked(pastIssueData.id)
                }
            ) {
                Row(
                    modifier = Modifier.padding(2.gridMultiple()),
                    horizontalArrangement = Arrangement.spacedBy(2.gridMultiple()),
                    verticalAlignment = Alignment.Top
                ) {
                    // The cover is 20 grid units tall, and the 2:3 aspect ratio makes its width
                    // two thirds of that height. FillBounds stretches the image to fill that box,
                    // so a source with another ratio is distorted. A null contentDescription
                    // leaves the cover out of screen reader output.
                    val context = LocalContext.current
                    // The disk cache key is built from the image address, so each distinct
                    // imageUrl gets its own cached cover.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(pastIssueData.imageUrl)
                            .headers(APP_IDENTIFIER_HEADER)
                            .crossfade(enable = true)
                            .diskCacheKey("image_cover_${pastIssueData.imageUrl}")
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .height(20.gridMultiple())
                            .aspectRatio(2f / 3),
                        contentScale = ContentScale.FillBounds
                    )
                    // Date, title and summary stack vertically with one grid unit between them.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(1.gridMultiple())
                    ) {
                        // The date string is shown exactly as the view data holds it.
                        Text(
                            text = pastIssueData.date,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineLarge,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = pastIssueData.title,
                            color = MaterialTheme.colorScheme.onTertiary,
                            style = MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.SemiBold
                        )
                        // No color is set here, so the summary takes the surrounding default
                        // content color.
                        Text(
                            text = pastIssueData.content,
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                }
            }
            // A divider follows every item, the last one included.
            Divider()
        }
    }
}

/**
 * Feeds fixed sample data into the stateless content. The trailing empty lambda is
 * onPastIssueClicked, so taps do nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewPastIssuesContent() {
    // The app theme is applied so that MaterialTheme colors and typography resolve as they do at
    // runtime.
    IxdeTraTheme {
        PastIssuesContent(
            rememberNavController(),
            "1981",
            "2023",
            listOf(
                PastIssueViewData(
                    id = "0",
                    date = "1991",
                    title = "February Section Here",
                    content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor",
                    imageUrl = ""
                ),
                PastIssueViewData(
                    id = "0",
                    date = "1993",
                    title = "Anyone up for Group?",
                    content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor",
                    imageUrl = ""
                ),
                PastIssueViewData(
                    id = "0",
                    date = "1995",
                    title = "Just a Day Free...",
                    content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor",
                    imageUrl = ""
                )
            )
        ) { }
    }
}
