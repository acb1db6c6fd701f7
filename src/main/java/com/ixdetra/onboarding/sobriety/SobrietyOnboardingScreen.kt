/*
 * Renders the onboarding step that asks when sobriety began. The screen reads the view model's
 * stored sobriety time to fill the date field. A picked date is passed to saveSobrietyTime
 * together with its years, months, days and total days. Taps on "later" and "next" only notify the
 * view model. Navigation happens only when the view model's navigation flow emits, and that flow
 * is collected in an effect. The layout lives in a stateless content composable, so the preview
 * can render it without a view model or NavController.
 */
package com.ixdetra.onboarding.sobriety

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.ixdetra.home.R
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.DatePickerArguments
import com.belririx.design.components.DatePickerView
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.IxdeTraTheme
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.redOnboardingStatus

@Composable
fun SobrietyOnboardingScreen(
    navController: NavController,
    viewModel: SobrietyOnboardingViewModel = hiltViewModel()
) {
    // Because sobrietyTime is nullable, sobrietyDate below is null until a time is stored, and the
    // picker shows its placeholder text instead.
    val sobrietyTime by viewModel.sobrietyTime.collectAsState()

    // The constant key means recomposition never restarts this collector. It starts when the
    // screen enters composition and is cancelled when the screen leaves.
    LaunchedEffect(key1 = "Navigation") {
        // Only Next and Later emissions cause navigation, each to its own route. Any other value
        // from the flow is ignored, so adding a navigation case here requires extending this
        // condition.
        viewModel.navigation.collect { navigation ->
            if (navigation == SobrietyOnboardingNavigation.Next || navigation == SobrietyOnboardingNavigation.Later)
                navController.navigate(navigation.route)
        }
    }
    // The theme wrapper applies the red onboarding status bar colour for this screen only.
    IxdeTraTheme(statusBarColor = redOnboardingStatus) {
        // The top bar is empty. The content still receives the scaffold's padding, which keeps it
        // clear of the system areas.
        Scaffold(topBar = {}) { padding ->
            Image(
                painter = painterResource(id = R.drawable.image_wave_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            // The scaffold insets are applied first, then an extra margin of two grid units. The
            // wave image above gets neither, so it spans the full width.
            SobrietyOnboardingContent(
                modifier = Modifier.padding(padding).then(Modifier.padding(gridMultiple(2))),
                sobrietyDate = sobrietyTime?.selectedDate,
                onSobrietyDateSelected = {
                    viewModel.saveSobrietyTime(
                        it.selectedDate,
                        it.periodYears,
                        it.periodMonths,
                        it.periodDays,
                        it.periodTotalDays
                    )
                },
                onLaterClicked = {
                    viewModel.onLaterClicked()
                },
                onNextClicked = {
                    viewModel.onNextClicked()
                }
            )
        }
    }
}

@Composable
private fun SobrietyOnboardingContent(
    modifier: Modifier = Modifier,
    sobrietyDate: String?,
    onSobrietyDateSelected: (DatePickerArguments) -> Unit,
    onLaterClicked: () -> Unit,
    onNextClicked: () -> Unit
) {
    // SpaceBetween keeps the intro and date block at the top and the Later/Next actions at the
    // bottom, whatever the screen height.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(top = gridMultiple(10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_news), null)
            Text(
                modifier = Modifier.padding(top = gridMultiple(2)),
                text = stringResource(R.string.thank_you_for_subscribing),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            Text(
                modifier = Modifier.padding(top = gridMultiple(2)),
                text = stringResource(R.string.share_sobriety_information),
                color = lightGray,
                style = MaterialTheme.typography.bodyMedium
            )
            // The picker displays sobrietyDate, or the placeholder when it is null. It hands the
            // whole arguments object upward, and the screen unpacks it for saving.
            DatePickerView(
                Modifier.padding(top = gridMultiple(2)),
                sobrietyDate,
                selectionPlaceholder = R.string.sobriety_calculator_date_placeholder,
                label = stringResource(R.string.date_of_sobriety),
                style = com.belririx.core.R.style.IxdeTraDatePickerStyleRed,
                onDatePicked = { arguments -> onSobrietyDateSelected(arguments) },
                icon = painterResource(R.drawable.ic_calendar_red)
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // "Later" is a clickable text rather than a button. Tapping it only reports the click,
            // and navigating away depends on the view model emitting Later.
            Text(
                modifier = Modifier
                    .clickable { onLaterClicked() },
                text = stringResource(R.string.will_do_this_later),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // onNextClicked is passed straight through. Whether Next actually leaves the screen is
            // decided by the view model's navigation flow.
            ActionButton(
                text = buildAnnotatedString {
                    append(stringResource(R.string.next))
                },
                variant = ButtonVariant.TERTIARY,
                modifier = Modifier
                    .padding(top = gridMultiple(2))
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = gridMultiple(1)),
                onClick = onNextClicked
            )
        }
    }
}

@Preview
@Composable
fun SobrietyOnboardingScreenPreview() {
    // The preview uses a null date and no-op callbacks, so it needs no view model, Hilt or
    // NavController.
    SobrietyOnboardingContent(sobrietyDate = null, onSobrietyDateSelected = {}, onLaterClicked = {}, onNextClicked = {})
}
