/*
 * Renders an onboarding screen where the user picks checklist items from a two-column grid, then
 * either defers or continues. ChecklistConfigScreen observes the view model's checklistElements
 * state and sends grid taps, the "later" text tap and the next button tap to the view model; it
 * never changes the list itself. Navigation flows back from the view model: it emits events on its
 * navigation stream, and a LaunchedEffect collects them and navigates. ChecklistConfigContent
 * holds no state and only receives the list and callbacks, so the preview can render it without a
 * view model or NavController.
 */
package com.ixdetra.onboarding.checklist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.data.model.CheckListData
import com.belririx.design.IxdeTraTheme
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.ChecklistSelectableGrid
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple
import com.belririx.design.LightGray
import com.belririx.design.RedOnboardingStatus

@Composable
fun ChecklistConfigScreen(
    navController: NavController,
    model: ChecklistConfigViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model publishes a new list, so a
    // tapped cell appears selected only after the view model emits an updated list.
    val checkListItems by model.checklistElements.collectAsState()

    // The constant key starts the collector once when the screen enters composition and keeps it
    // running across recompositions; it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = "Navigation") {
        model.navigation.collect {
            // Only the Later and Next events navigate; any other event that arrives on the stream
            // is ignored here.
            if (it == ChecklistConfigNavigation.Later || it == ChecklistConfigNavigation.Next) {
                navController.navigate(it.route) {
                    // Popping up to the graph's own id with inclusive set clears the whole back
                    // stack, graph root included, so pressing back on the destination does not
                    // return to this screen.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            }
        }
    }

    IxdeTraTheme(
        statusBarColor = RedOnboardingStatus
    ) {
        // The wave background image is emitted before the content, so the content draws above it.
        Scaffold(
            topBar = {},
            content = { paddingValuesList ->
                Image(
                    painter = painterResource(id = R.drawable.image_wave_bg),
                    contentDescription = null
                )
                ChecklistConfigContent(
                    modifier = Modifier
                        .padding(paddingValuesList)
                        .padding(gridMultiple(2)),
                    list = checkListItems,
                    onGridClicked = {
                        model.selectChecklistElements(it)
                    },
                    onLaterClicked = {
                        model.onLaterClicked()
                    },
                    onNextClicked = {
                        model.onNextClicked()
                    },
                )
            }
        )
    }
}

@Composable
private fun ChecklistConfigContent(
    modifier: Modifier = Modifier,
    list: List<CheckListData>,
    onGridClicked: (CheckListData) -> Unit,
    onLaterClicked: () -> Unit,
    onNextClicked: () -> Unit,
    ) {
    // The two inner columns split the height by weight, 0.8 to 0.2: the header and grid sit in the
    // upper part and the actions in the lower part.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .weight(0.8f)
                .padding(top = gridMultiple(10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_check_red),
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.daily_check_list),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.padding(top = gridMultiple(factor = 2)),
            )
            Text(
                text = stringResource(id = R.string.daily_check_list_description),
                color = LightGray,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = gridMultiple(factor = 2)),
            )

            // The grid gets the height left in the upper column after the icon and texts, and it
            // scrolls within that height when the items do not fit.
            LazyVerticalGrid(
                modifier = Modifier.padding(top = gridMultiple(factor = 2)),
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(gridMultiple(factor = 1)),
                horizontalArrangement = Arrangement.spacedBy(gridMultiple(factor = 1)),
            ) {
                // Selection is read from item.isVisible. The whole item is handed back through
                // onGridClicked, and the view model decides its new state.
                items(list) { item ->
                    ChecklistSelectableGrid(
                        title = item.title,
                        isSelected = item.isVisible,
                        onGridClicked = {
                            onGridClicked(item)
                        }
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(vertical = gridMultiple(2))
                .weight(0.2f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.will_do_this_later),
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.clickable {
                    // Tapping this text is the defer action; it goes through onLaterClicked to the
                    // view model, which emits the Later navigation event.
                    onLaterClicked()
                },
            )
            // The label is wrapped in an AnnotatedString because ActionButton takes annotated
            // text. The click goes straight to onNextClicked.
            ActionButton(
                text = buildAnnotatedString { append(stringResource(id = R.string.next)) },
                onClick = onNextClicked,
                modifier = Modifier
                    .padding(top = gridMultiple(factor = 2))
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = gridMultiple(factor = 1)),
                variant = ButtonVariant.TERTIARY,
            )
        }
    }
}

@Preview
@Composable
fun ChecklistConfigScreenPreview() {
    // Calls the content directly with an empty list and no-op callbacks, so the grid renders no
    // cells and no view model or NavController is needed.
    ChecklistConfigContent(
        list = emptyList(),
        onGridClicked = {},
        onLaterClicked = {},
        onNextClicked = {},
    )
}
