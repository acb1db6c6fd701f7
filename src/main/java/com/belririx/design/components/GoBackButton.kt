/*
 * Shows a flat back-arrow button that calls the given callback when pressed.
 */
package com.belririx.design.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GoBackButton(goBack: () -> Unit, modifier: Modifier = Modifier) {
  // The transparent container and zero default elevation leave only the black arrow visible, with
  // no fill or shadow.
  Button(
    onClick = goBack,
    modifier = modifier,
    colors = ButtonDefaults.buttonColors(
      containerColor = Color.Transparent,
    ),
    elevation = ButtonDefaults.buttonElevation(
      defaultElevation = 0.dp
    )
  ) {
    // The null content description gives screen readers no label for this icon.
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = null,
      tint = Color.Black
    )
  }
}
