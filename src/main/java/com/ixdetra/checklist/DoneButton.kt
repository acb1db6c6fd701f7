/*
 * Shows a "done" text label. Tapping it saves the checklist visibility settings through the view
 * model and then navigates back, with SaveAndPopAction as the click handler.
 */
package com.ixdetra.checklist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.design.gridMultiple

@Composable
internal fun DoneButton(
    viewModel: EditCheckListViewModel,
    navController: NavController,
) {
    Text(
        text = stringResource(R.string.done),
        modifier = Modifier
            .clickable(onClick = SaveAndPopAction(viewModel, navController))
            .padding(end = gridMultiple(1)),
        color = MaterialTheme.colorScheme.onSurface,
    )
}
