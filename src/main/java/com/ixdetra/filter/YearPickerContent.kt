/*
 * Renders a year picker fed by observed State values for the year list and the current selection,
 * and reports each chosen year string to the view model.
 */
package com.ixdetra.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixdetra.home.R
import com.belririx.design.components.YearsPicker

internal class YearPickerContent(
    private val viewModel: AllFiltersViewModel,
    private val selectedYearDate: State<String?>,
    private val years: State<List<String>>
) {
    /**
     * When no year is selected (null), the picker shows a placeholder string resource instead.
     */
    @Composable
    operator fun invoke() = YearsPicker(
        selectedOptionValue = selectedYearDate.value ?: stringResource(R.string.sobriety_calculator_date_placeholder),
        onOptionSelected = YearSelectedAction(viewModel),
        years = years.value,
        icon = painterResource(R.drawable.ic_calendar_red),
        label = stringResource(R.string.date)
    )
}
