/*
 * Lets the user pick a sobriety start date and shows how long they have been sober in years,
 * months, days and total days. The displayed values come from the view model's sobrietyTime state:
 * data is reloaded on each resume, the screen collects that state, and picking a date hands the
 * computed period back to the view model. When the state is null, or one of its fields is null,
 * that value row shows the shared placeholder string instead. The toolbar's back button pops the
 * navigation back stack.
 */
package com.ixdetra.calculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.ixdetra.home.R
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.sobrietyCalculatorCardBlue
import com.belririx.design.systemWhite
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.DatePickerView
import com.belririx.design.components.HorizontalCardLabel

/**
 * The view model defaults to hiltViewModel(), so navigation code normally passes only the
 * NavController, while a caller such as a test or preview can supply its own instance.
 */
@Composable
fun SobrietyCalculatorScreen(
    navController: NavController,
    viewModel: SobrietyCalculatorViewModel = hiltViewModel()
) {
    // The placeholder is resolved once per composition and used by all four value rows whenever
    // sobrietyTimeData or the specific field is null, for example before the first load finishes.
    val placeholder = stringResource(id = R.string.time_placeholder)
    // collectAsState subscribes to the view model's state, and the delegated read makes the whole
    // screen recompose whenever a new value is emitted; the value is nullable, which is why every
    // use below goes through ?.
    val sobrietyTimeData by viewModel.sobrietyTime.collectAsState()

    // The load runs on every resume, not only on first composition, so the rows are refreshed each
    // time the screen comes back into the foreground.
    IxdeTraLifecycleObserver(onResume = {
        viewModel.loadSobrietyTimeData()
    })

    // The Scaffold's inner padding (it) is applied first in the Column's modifier chain so content
    // starts below the toolbar; verticalScroll lets the column grow past the screen height on
    // small devices.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(id = R.string.sobriety_calculator),
                onBackButtonClicked = { navController.popBackStack() }
            )
        }, content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background)
            ) {
                // Sobriety Calculator title, description and Date Picker
                Text(
                    text = stringResource(id = R.string.count_your_days),
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(2),
                        end = gridMultiple(2)
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                // Below this description, the date picker shows the saved selectedDate. Its
                // callback calls saveSobrietyTime with the selected date and period, and then
                // emitSobrietyCalendarValues with the same years, months and days converted with
                // toInt().
                Text(
                    text = stringResource(id = R.string.sobriety_calculator_description),
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(2),
                        vertical = gridMultiple(1)
                    ),
                    color = lightGray,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Use shared composable DatePickerView
                DatePickerView(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = gridMultiple(2),
                            vertical = gridMultiple(0.5)
                        ),
                    sobrietyTimeData?.selectedDate,
                    R.string.sobriety_calculator_date_placeholder,
                    stringResource(id = R.string.date_of_sobriety),
                    onDatePicked = { selectedDateData ->
                        viewModel.saveSobrietyTime(
                            selectedDateData.selectedDate,
                            selectedDateData.periodYears,
                            selectedDateData.periodMonths,
                            selectedDateData.periodDays,
                            selectedDateData.periodTotalDays
                        )
                        viewModel.emitSobrietyCalendarValues(
                            year = selectedDateData.periodYears.toInt(),
                            month = selectedDateData.periodMonths.toInt(),
                            day = selectedDateData.periodDays.toInt()
                        )
                    },
                )
                // The rows under this heading read only from the collected state, not from the
                // picker callback, so they change only after the view model emits new sobrietyTime
                // data.
                Text(
                    text = stringResource(id = R.string.you_have_been_sober_for),
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(3),
                        end = gridMultiple(2)
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )

                // Y/M/D label rows
                HorizontalCardLabel(
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(1.5),
                        end = gridMultiple(2)
                    ),
                    textColor = MaterialTheme.colorScheme.onSurface,
                    color = MaterialTheme.colorScheme.surface,
                    startTitle = stringResource(id = R.string.years),
                    endTitle = sobrietyTimeData?.years ?: placeholder
                )
                // The months row follows the same pattern as the years row: it uses the same
                // padding and colours and falls back to the placeholder when months is null.
                HorizontalCardLabel(
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(1.5),
                        end = gridMultiple(2)
                    ),
                    textColor = MaterialTheme.colorScheme.onSurface,
                    color = MaterialTheme.colorScheme.surface,
                    startTitle = stringResource(id = R.string.months),
                    endTitle = sobrietyTimeData?.months ?: placeholder
                )
                // The days row shows only the leftover-days part of the period. The total count is
                // in the highlighted row further down.
                HorizontalCardLabel(
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(1.5),
                        end = gridMultiple(2)
                    ),
                    textColor = MaterialTheme.colorScheme.onSurface,
                    color = MaterialTheme.colorScheme.surface,
                    startTitle = stringResource(id = R.string.days),
                    endTitle = sobrietyTimeData?.days ?: placeholder
                )

                // Total days label row
                Text(
                    text = stringResource(id = R.string.your_total_days_sober_is),
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(3),
                        end = gridMultiple(2)
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )
                // The total-days row reuses the days label as its start title but shows
                // daysInTotal, and uses systemWhite text on sobrietyCalculatorCardBlue to set it
                // apart from the surface-coloured rows above. Its top padding is smaller because
                // it sits directly under its own heading.
                HorizontalCardLabel(
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        top = gridMultiple(1),
                        end = gridMultiple(2)
                    ),
                    textColor = systemWhite,
                    color = sobrietyCalculatorCardBlue,
                    startTitle = stringResource(id = R.string.days),
                    endTitle = sobrietyTimeData?.daysInTotal ?: placeholder
                )
            }
        }
    )
}
