/*
 * Shows an API error message in a CustomAlertDialog with one OK dismiss button, plus a preview
 * that renders it open.
 */
package com.belririx.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.belririx.design.R

@Composable
fun ApiErrorDialog(title: String , message: String, show: Boolean, onDismissClick: () -> Unit) {
    // DialogProperties turns off dismissal by back press and by tapping outside the dialog.
    CustomAlertDialog(title,
        message,
        dismissString = stringResource(R.string.ok), show = show,
        onDismissClick = onDismissClick,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    )
}

@Preview
@Composable
fun PreviewApiErrorDialog() {
    ApiErrorDialog("Something wen wrong", "content", true) {

    }
}
