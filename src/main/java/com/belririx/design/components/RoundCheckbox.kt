/*
 * Draws a 20 dp circular checkbox whose look depends only on the isChecked argument. It keeps no
 * state of its own, so a tap reports the inverted value through onCheckedChange, and the caller
 * must pass that value back in before the display changes. Two previews render the checked and
 * unchecked states with the default color.
 */
package com.belririx.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun RoundCheckbox(
    isChecked: Boolean,
    backgroundColor: Color = MaterialTheme.colorScheme.onTertiary,
    onCheckedChange: (Boolean) -> Unit
) {
    // When checked, both the fill and the border take backgroundColor. When unchecked, the fill is
    // transparent and the 1 dp border turns light gray, so these two colors alone tell the states
    // apart.
    val colorChecked = if (isChecked) backgroundColor else Color.Transparent
    val colorUnChecked = if (isChecked) backgroundColor else Color.LightGray
    // The white check icon is drawn in both states. Taps land on the inner 20 dp box and pass
    // !isChecked, so a false value is reported as true.
    Card(
        modifier = Modifier.background(Color.Transparent),
        shape = CircleShape,
        border = BorderStroke(1.dp, colorUnChecked),
        content = {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(colorChecked)
                    .clickable(onClick = { onCheckedChange(!isChecked) }),
                contentAlignment = Alignment.Center,
                content = {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = "",
                        modifier = Modifier.padding(2.dp),
                        tint = Color.White
                    )
                }
            )
        }
    )

}

@Preview
@Composable
fun RoundCheckboxCheckedPreview() {
    RoundCheckbox(
        onCheckedChange = {},
        isChecked = true
    )
}


@Preview
@Composable
fun RoundCheckboxUnCheckedPreview() {
    RoundCheckbox(
        onCheckedChange = {},
        isChecked = false
    )
}
