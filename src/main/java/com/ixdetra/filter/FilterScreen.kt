/*
 * Renders a filter-selection screen whose state comes entirely from FilterViewModel flows: search
 * text, the tag list with check marks, a loading flag and the filter type that picks the toolbar
 * title. FilterScreen collects those flows, derives the apply-button label and title, and hands
 * the state plus view-model callbacks to the stateless FilterContent, which draws the search
 * field, a checkable tag list and the apply button. Going back happens either from the toolbar
 * directly or when the view model emits FilterNavigation.Back. The preview feeds FilterContent
 * fixed sample tags without a view model.
 */
package com.ixdetra.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.core.utils.emptyString
import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.design.gridMultiple
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.BasicSearchView
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.Loader
import com.belririx.design.components.SimpleCheckGrid
import com.belririx.design.components.buttons.ActionButton

@Composable
fun FilterScreen(
    navController: NavController,
    viewModel: FilterViewModel = hiltViewModel()
) {
    val searchValue by viewModel.searchValue.collectAsState()
    // The initial value is an empty list, so until the flow first emits, no rows are drawn and the
    // selected count is 0.
    val filterTags by viewModel.filterTagList.collectAsState(listOf())
    val isLoading by viewModel.isLoading.collectAsState()
    val type by viewModel.type.collectAsState()

    val selectedTagCount = filterTags.filter { it.isChecked }.size

    // The counter label is used only when more than one tag is checked: with 3 checked it shows
    // apply_filter_counter formatted with 3, while with 0 or 1 checked it shows the plain
    // apply_filter text.
    val buttonText = if (selectedTagCount > 1)
        stringResource(R.string.apply_filter_counter, filterTags.filter { it.isChecked }.size)
    else
        stringResource(R.string.apply_filter)

    // Type is null until the view model knows it, giving an empty title; because this when has no
    // else branch, any new FilterType value needs its own branch here.
    val toolbarTitle = when (type) {
        null -> emptyString()
        FilterType.Topics -> stringResource(R.string.topics)
        FilterType.StepsTraditionsConcepts -> stringResource(R.string.steps_traditions_concepts)
        FilterType.Regions -> stringResource(R.string.regions)
        FilterType.MagazineIssue -> stringResource(R.string.magazine_issues)
    }

    // The constant key starts this collector once when the screen enters composition and keeps it
    // across recompositions; collect suspends until the effect is cancelled as the screen leaves
    // composition.
    LaunchedEffect("Navigation") {
        viewModel.navigation.collect { directions ->
            when (directions) {
                is FilterNavigation.Back -> {
                    navController.popBackStack()
                }
            }
        }
    }

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = toolbarTitle,
                onBackButtonClicked = { navController.popBackStack() },
                rightAction = {
                    Text(
                        text = stringResource(id = R.string.reset),
                        modifier = Modifier
                            .clickable(onClick = viewModel::resetFilter)
                            .padding(end = 1.gridMultiple()),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the content from being drawn under the
        // toolbar.
        FilterContent(
            modifier = Modifier.padding(it),
            isLoading = isLoading,
            buttonTextState = buttonText,
            searchValue = searchValue,
            filterTags = filterTags,
            onSearchValueChange = viewModel::onSearchValueChanged,
            onCheckedChange = viewModel::onCheckedChange,
            onApplyFilterClicked = viewModel::applyFilters
        )
    }
}

// Content Composable
@Composable
private fun FilterContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    buttonTextState: String,
    searchValue: String,
    filterTags: List<Filter>,
    onSearchValueChange: (String) -> Unit,
    onCheckedChange: (Filter) -> Unit,
    onApplyFilterClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only weighted child, so it takes all height left after the unweighted button
        // box is measured, pinning the button to the bottom.
        Column(
            modifier = Modifier.weight(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicSearchView(
                modifier = Modifier.padding(2.gridMultiple()),
                value = searchValue,
                onValueChange = { onSearchValueChange(it) },
            )

            Divider()

            // The Loader is drawn on top of the list inside the same Box, so existing rows stay
            // visible while loading.
            Box(contentAlignment = Alignment.TopStart) {
                LazyColumn {
                    // The whole Filter is passed back on a check change, leaving the view model to
                    // decide the new checked state.
                    items(filterTags) { filter ->
                        SimpleCheckGrid(
                            title = filter.title,
                            isChecked = filter.isChecked,
                            onCheckedChange = { onCheckedChange(filter) }
                        )
                    }
                }
                if (isLoading) {
                    Loader()
                }
            }
        }

        // This box has no weight, so it keeps only the button's own height plus padding.
        Box(contentAlignment = Alignment.BottomCenter) {
            ActionButton(
                text = buildAnnotatedString { append(buttonTextState) },
                onClick = onApplyFilterClicked,
                modifier = Modifier
                    .padding(2.gridMultiple())
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 1.gridMultiple()),
                variant = ButtonVariant.TERTIARY,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FilterScreenPreview() {
    // The preview calls FilterContent directly because FilterScreen needs a NavController and a
    // Hilt-provided view model.
    FilterContent(
        isLoading = false,
        buttonTextState = "apply filter",
        searchValue = "",
        filterTags = listOf(
            Filter("1", "Humor", false),
            Filter("12", "Fellowship", false),
            Filter("13", "Oldtimers", false),
            Filter("14", "Spiritual Awakenings", false),
        ),
        onSearchValueChange = {},
        onCheckedChange = {},
        onApplyFilterClicked = {},
    )
}
