/*
 * Renders a scrollable filters screen driven by AllFiltersViewModel: four cards listing selected
 * filters, a year picker, a format control and a show-results button. The screen collects the
 * model's state flows so each part redraws when its selection changes, and hands every click to an
 * action object built around the model or the NavController. Navigation goes the other way: the
 * model emits requests and a collector started once per composition entry passes them to the
 * NavController. SeeAllCard and LabeledCard share the same tertiary card styling, and
 * SelectedFilterCard draws one removable chip.
 */
package com.ixdetra.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.google.accompanist.flowlayout.FlowRow
import com.belririx.data.model.filters.Filter
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple

@Composable
fun AllFiltersScreen(
  navController: NavController,
  model: AllFiltersViewModel = hiltViewModel(),
) {
  // Unlike the filter lists, this is not unwrapped with `by`, and neither is years below; the
  // State holders are passed to the picker as they are.
  val selectedYearDate = model.selectedYearDate.collectAsState()
  val selectedTopicsFilters by model.selectedTopicsFilters.collectAsState()
  val selectedStepsTraditionsConceptsFilters by
  model.selectedStepsTraditionsConceptsFilters.collectAsState()
  val selectedRegionsFilters by model.selectedRegionsFilters.collectAsState()
  val selectedMagazineIssueFilters by model.selectedMagazineIssueFilters.collectAsState()
  val years = model.years.collectAsState()
  // Remembered so the scroll position survives recomposition. It is only reset when the screen
  // leaves composition.
  val scrollState = rememberScrollState()

  // The constant key means collection starts once when the screen enters composition and is not
  // restarted by recomposition. It keeps the NavController captured at that moment and is
  // cancelled when the screen leaves.
  LaunchedEffect("Navigation") {
    model.navigation.collect(AllFiltersNavigationCollector(navController))
  }

  // The Scaffold's inner padding is applied inside verticalScroll, so the space reserved for the
  // top bar scrolls along with the cards. The *Content objects, such as ResetButtonContent, are
  // built from the model and then called with () to emit their UI.
  Scaffold(
    topBar = {
      IxdeTraToolbar(
        title = stringResource(R.string.filters),
        onBackButtonClicked = PopBackStackAction(navController),
        rightAction = { ResetButtonContent(model)() },
        backButtonIcon = Icons.Default.Close,
      )
    },
  ) { padding ->
    Column(
      modifier =
      Modifier.verticalScroll(scrollState, enabled = true)
        .background(MaterialTheme.colorScheme.background)
        .padding(padding)
        .padding(gridMultiple(2)),
    ) {
      //region Topic Filters
      SeeAllCard(
        label = stringResource(R.string.topics),
        selectedFilters = selectedTopicsFilters,
        onSeeAllClicked = OpenTopicsFilterAction(model),
        onCloseIconClicked = CloseTopicsFilterAction(model),
      )
      //endregion

      //region Steps, traditions, concepts
      SeeAllCard(
        modifier = Modifier.padding(top = gridMultiple(2)),
        label = stringResource(R.string.steps_traditions_concepts),
        selectedFilters = selectedStepsTraditionsConceptsFilters,
        onSeeAllClicked = OpenStepsFilterAction(model),
        onCloseIconClicked = CloseStepsFilterAction(model),
      )
      //endregion

      //region Regions Filters
      SeeAllCard(
        modifier = Modifier.padding(top = gridMultiple(2)),
        label = stringResource(R.string.regions),
        selectedFilters = selectedRegionsFilters,
        onSeeAllClicked = OpenRegionsFilterAction(model),
        onCloseIconClicked = CloseRegionsFilterAction(model),
      )
      //endregion

      //region Magazine Issues Filters
      SeeAllCard(
        modifier = Modifier.padding(top = gridMultiple(2)),
        label = stringResource(R.string.magazine_issues),
        selectedFilters = selectedMagazineIssueFilters,
        onSeeAllClicked = OpenMagazineFilterAction(model),
        onCloseIconClicked = CloseMagazineFilterAction(model),
      )
      //endregion

      //region Date Filters
      LabeledCard(
        label = stringResource(R.string.year),
        modifier = Modifier.padding(top = gridMultiple(2)),
        // The picker reads both states itself, so a change to either recomposes only the picker.
        content = {
          YearPickerContent(
            viewModel = model,
            selectedYearDate = selectedYearDate,
            years = years,
          )()
        },
      )
      //endregion

      //region Format Filters
      LabeledCard(
        label = stringResource(R.string.format),
        modifier = Modifier.padding(top = gridMultiple(2)),
        content = { FormatSegmentedContent(viewModel = model)() },
      )
      //endregion

      //region Show Results
      ActionButton(
        text = buildAnnotatedString { append(stringResource(R.string.show_results)) },
        onClick = ShowResultsAction(model),
        modifier =
        Modifier.padding(top = gridMultiple(2))
          .fillMaxWidth(),
        contentPadding = PaddingValues(vertical = gridMultiple(1)),
        variant = ButtonVariant.TERTIARY,
      )
      //endregion
    }
  }
}

/**
 * Draws a full-width titled card with caller-supplied content. fillMaxWidth is chained after the
 * caller's modifier, so a caller's top padding stays outside the card.
 */
@Composable
private fun LabeledCard(
  label: String,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  Card(
    modifier = modifier.fillMaxWidth(),
    colors =
    CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary),
    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
  ) {
    // The label and the content share this padded column, so the content sits directly under the
    // label with no extra spacing.
    Column(modifier = Modifier.padding(gridMultiple(2))) {
      Text(
        text = label,
        color = MaterialTheme.colorScheme.onSurface,
        style =
        MaterialTheme.typography.bodyMedium.copy(
          fontWeight = FontWeight.SemiBold,
        ),
      )
      content()
    }
  }
}

/**
 * Draws a header row holding the label, a count of the selections and a "see all" link. A flowing
 * row of removable chips appears below it only when the list is not empty. Opening the full list
 * and removing a single filter are left to the two callbacks.
 */
@Composable
private fun SeeAllCard(
  modifier: Modifier = Modifier,
  label: String,
  selectedFilters: List<Filter>,
  onSeeAllClicked: () -> Unit,
  onCloseIconClicked: (Filter) -> Unit,
) {
  Card(
    modifier = modifier,
    colors =
    CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary),
    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
  ) {
    //region Label with the selected count and the see all action
    Row(
      modifier = Modifier.fillMaxWidth().padding(gridMultiple(2)),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      Text(
        buildAnnotatedString {
          append(label)
          // With an empty list only the label is shown. With three selected filters, the label
          // gets a space and then counter_label formatted with 3.
          if (selectedFilters.isNotEmpty()) {
            append(" ")
            append(stringResource(R.string.counter_label, selectedFilters.size))
          }
        },
        color = MaterialTheme.colorScheme.onSurface,
        style =
        MaterialTheme.typography.bodyMedium.copy(
          fontWeight = FontWeight.SemiBold,
        ),
      )
      // Only this text is clickable, so the tap target for opening the full list is just the
      // text's bounds and not the whole header.
      Text(
        text = stringResource(R.string.see_all),
        modifier = Modifier.clickable { onSeeAllClicked() },
        color = MaterialTheme.colorScheme.onTertiary,
        style =
        MaterialTheme.typography.bodyMedium.copy(
          fontWeight = FontWeight.SemiBold,
        ),
      )
    }
    //endregion
    //region If there are any filters selected show them
    if (selectedFilters.isNotEmpty()) {
      // The chips wrap onto new lines with gridMultiple(1) spacing on both axes. No top padding is
      // set, because the header row above already pads its bottom edge.
      FlowRow(
        modifier =
        Modifier.padding(
          start = gridMultiple(2),
          end = gridMultiple(2),
          bottom = gridMultiple(2),
        ),
        mainAxisSpacing = gridMultiple(1),
        crossAxisSpacing = gridMultiple(1),
      ) {
        // The whole list goes over together with the callback that takes a Filter.
        // SelectedFilterCard's own callback takes no argument.
        SelectedFiltersContent(selectedFilters, onCloseIconClicked)()
      }
    }
    //endregion
  }
}

/**
 * Draws one chip for a selected filter, made of its text and a small close icon. It is internal,
 * so other screens in the module can reuse it.
 */
@Composable
internal fun SelectedFilterCard(
  text: String,
  onCloseIconClicked: () -> Unit,
) {
  Card(
    colors =
    CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary),
    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
  ) {
    Row(
      modifier = Modifier.padding(gridMultiple(1)),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        style =
        MaterialTheme.typography.labelLarge.copy(
          fontWeight = FontWeight.SemiBold,
        ),
      )
      // contentDescription is null, so accessibility services do not announce the icon. clickable
      // comes before size, so the tap area is exactly the gridMultiple(2) square and not the whole
      // chip.
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.clickable { onCloseIconClicked() }.size(gridMultiple(2)),
        tint = MaterialTheme.colorScheme.onSurface,
      )
    }
  }
}
