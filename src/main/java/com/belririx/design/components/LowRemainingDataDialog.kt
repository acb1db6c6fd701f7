/*
 * Shows the low remaining data warning through CustomAlertDialog, with fixed title, message and
 * close-button text.
 */
package com.belririx.design.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.belririx.design.IxdeTraTheme
import com.belririx.design.R

/**
 * Holds no state of its own: the caller controls visibility through show, and onDismissClick is
 * passed through unchanged.
 */
@Composable
fun LowRemainingDataDialog(
    show: Boolean,
    onDismissClick: () -> Unit
) {
    CustomAlertDialog(
        title = stringResource(id = R.string.low_remaining_data_dialog_title),
        message = stringResource(id = R.string.low_remaining_data_dialog_message),
        dismissString = stringResource(id = R.string.close),
        show = show,
        onDismissClick = onDismissClick
    )
}

@Preview(
    name = "Remaining Data Dialog",
    group = "Remaining Data Dialog"
)
@Preview(
    name = "Remaining Data Dialog Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Remaining Data Dialog"
)
/**
 * Previews the dialog inside IxdeTraTheme with show set to true so it is visible, in both light
 * and dark modes.
 */
@Composable
fun PreviewLowRemainingDataDialog() {
    IxdeTraTheme {
        LowRemainingDataDialog(show = true, onDismissClick = {})
    }
}
