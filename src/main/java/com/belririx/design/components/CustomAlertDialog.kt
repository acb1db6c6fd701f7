/*
 * Shows a modal dialog with a title, a message and a right-aligned row of dismiss and confirm text
 * buttons, composed only while the caller's show flag is true. The caller owns visibility: window
 * dismiss requests and both buttons only invoke the given callbacks, so the caller must set show
 * to false to close the dialog. A preview renders it inside the app theme with sample text.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.belririx.design.IxdeTraTheme

@Composable
fun CustomAlertDialog(
    title: String,
    message: String = "",
    confirmText: String = "",
    dismissString: String,
    show: Boolean,
    onConfirmClick: (() -> Unit)? = null,
    onDismissClick: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties()
) {
    // When show is false nothing is composed, so the dialog leaves composition and disappears.
    if (show) {
        // A window dismiss request runs the same callback as the dismiss button; with a null
        // onDismissClick the request does nothing and the dialog stays open.
        Dialog(onDismissRequest = { onDismissClick?.invoke() }, properties = properties) {
            val cardColors =
                CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
            Card(
                shape = MaterialTheme.shapes.small,
                colors = cardColors,
            ) {
                Column {
                    Text(text = title)
                    // message defaults to empty, but this Text is still placed in the column.
                    Text(text = message)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        TextButton(onClick = { onDismissClick?.invoke() }) {
                            Text(
                                text = dismissString,
                                color = MaterialTheme.colorScheme.onTertiary,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // Placed last, so Arrangement.End puts confirm at the far right;
                        // confirmText defaults to empty, which leaves this button with no label.
                        TextButton(onClick = { onConfirmClick?.invoke() }) {
                            Text(
                                text = confirmText,
                                color = MaterialTheme.colorScheme.onTertiary,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewAlertDialog() {
    IxdeTraTheme {
        // No callbacks are passed, so both buttons do nothing in the preview.
        CustomAlertDialog(
            title = "Warning",
            message = "Do you really want to finish the review?",
            confirmText = "Finish",
            dismissString = "Cancel",
            show = true,
            properties = DialogProperties()
        )
    }
}
