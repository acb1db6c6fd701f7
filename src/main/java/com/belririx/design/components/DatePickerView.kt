/*
 * Composable card row that shows an icon, a label and the selected date (or a placeholder string),
 * and opens an IxdeTraDatePicker when tapped. The selected date string is split into month, day
 * and year to seed the picker. The picker's result is copied into DatePickerArguments and passed
 * to onDatePicked. The picker is built lazily, on first tap.
 */
package com.belririx.design.components

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belririx.core.utils.IxdeTraDatePicker
import com.belririx.design.R
import com.belririx.design.gridMultiple

private const val SIMPLE_DATE_SPLIT_SYNTAX = "/"
private const val DATE_PICKER_VIEW_TAG = "DATE_PICKER_VIEW_TAG"
private const val DATE_PICKER_VIEW_EXCEPTION_MESSAGE = "Sobriety Calculator is in initial state"

@Composable
fun DatePickerView(
    modifier: Modifier = Modifier,
    selectedDate: String?,
    @StringRes selectionPlaceholder: Int,
    label: String,
    onDatePicked: (DatePickerArguments) -> Unit,
    icon: Painter = painterResource(id = R.drawable.ic_calendar_blue),
    style: Int = com.belririx.core.R.style.IxdeTraDatePickerStyle
) {
    val context = LocalContext.current
    // The placeholder is only for display; the parsing below reads selectedDate itself, so a null
    // date seeds the picker with zeros.
    val selectedSobrietyDate = selectedDate ?: stringResource(selectionPlaceholder)
    // Zero is the fallback for each part when selectedDate is null or has too few parts.
    var year = 0
    var day = 0
    var month = 0

    // The selected date is expected as month/day/year
    try {
        // Example: "03/14/2021" splits into ["03", "14", "2021"], giving year 2021, day 14 and
        // month 3. Year is read first, so a string with fewer than three parts throws here and
        // leaves all three values at 0.
        year = selectedDate?.split(SIMPLE_DATE_SPLIT_SYNTAX)?.get(2)?.toInt() ?: 0
        day = selectedDate?.split(SIMPLE_DATE_SPLIT_SYNTAX)?.get(1)?.toInt() ?: 0
        month = selectedDate?.split(SIMPLE_DATE_SPLIT_SYNTAX)?.get(0)?.toInt() ?: 0
    } catch (e: IndexOutOfBoundsException) {
        Log.i(DATE_PICKER_VIEW_TAG, DATE_PICKER_VIEW_EXCEPTION_MESSAGE)
    }

    // The lazy block reads day, month and year on first access, which comes after parsing, so it
    // sees the parsed values.
    val ixdeTraDatePicker by lazy {
        IxdeTraDatePicker(context, style)
            .createPicker(
                day = day,
                month = month,
                year = year
            ) {
                // Each field of the picker's result is copied one by one into DatePickerArguments
                // before the caller's callback runs.
                onDatePicked(
                    DatePickerArguments(
                        selectedDate = it.selectedDate,
                        selectedYear = it.selectedYear,
                        periodYears = it.periodYears,
                        periodMonths = it.periodMonths,
                        periodDays = it.periodDays,
                        periodTotalDays = it.periodTotalDays
                    )
                )
            }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // SpaceBetween pushes the icon and label to the start and the date and arrow to the end.
        // The click target covers the whole row, padding included.
        Row(
            modifier = Modifier
                .clickable {
                    // The first access here triggers the lazy construction of the picker.
                    ixdeTraDatePicker.show()
                }
                .padding(1.gridMultiple())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = icon,
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(start = 1.gridMultiple()),
                    text = label,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The date text and arrow share a 0.4 alpha of onSurface, so they look dimmer than
                // the label.
                Text(
                    text = selectedSobrietyDate,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.bodyMedium
                )
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                )
            }
        }
    }
}
