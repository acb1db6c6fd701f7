/*
 * Shows a one-line snackbar whose background colour comes from SnackBarType and which can carry an
 * optional leading icon. The caller controls visibility through isShown; when it is false, nothing
 * is emitted, so any timing or dismissal must be handled outside. The preview at the end stacks
 * the main variants: no icon, an icon, an overlong message and the error type.
 */
package com.belririx.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.R
import com.belririx.design.gridMultiple
import com.belririx.design.systemGreen

@Composable
fun CustomSnackBar(
    isShown: Boolean,
    message: String,
    @DrawableRes iconResId: Int? = null,
    type: SnackBarType = SnackBarType.SUCCESS,
) {
    // The when has no else branch, so adding a SnackBarType value will not compile until a colour
    // is mapped here.
    val containerColor = when (type) {
        SnackBarType.SUCCESS -> systemGreen
        SnackBarType.ERROR -> MaterialTheme.colorScheme.error
    }

    // A false value skips composition entirely, with no exit animation.
    if (isShown) {
        // fillMaxWidth(0.4f) takes 40% of the incoming maximum width, so the parent's constraints
        // set the real size.
        Snackbar(
            modifier = Modifier.fillMaxWidth(0.4f),
            shape = MaterialTheme.shapes.small,
            containerColor = containerColor
        ) {
            Row(
                modifier = Modifier
                    .padding(gridMultiple(4.0))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without iconResId the Row holds only the Text, centred on its own; the end
                // padding applies only when an icon exists.
                iconResId?.let {
                    Box(
                        modifier = Modifier
                            .padding(end = gridMultiple(3.0)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The null contentDescription makes the icon decorative for accessibility,
                        // and the onTertiary tint is the same for both types.
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                            tint = MaterialTheme.colorScheme.onTertiary,
                        )
                    }
                }
                // With maxLines = 1 and Ellipsis, long messages are cut with "…" rather than
                // wrapping, as the third preview shows.
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }
        }
    }
}

@Preview
@Composable
fun Preview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(gridMultiple(4.0)),
        horizontalAlignment = Alignment.Start,
    ) {
        CustomSnackBar(isShown = true, message = "Message without icon")
        CustomSnackBar(isShown = true, message = "Message has been sent!", iconResId = R.drawable.ic_message)
        // This overlong message checks that truncation works next to an icon.
        CustomSnackBar(
            isShown = true,
            message = "Message has been sent! Message has been sent! Message has been sent! Message has been sent!",
            iconResId = R.drawable.ic_message
        )
        CustomSnackBar(
            isShown = true,
            message = "Message has not been sent",
            iconResId = R.drawable.ic_message,
            type = SnackBarType.ERROR
        )
    }
}
