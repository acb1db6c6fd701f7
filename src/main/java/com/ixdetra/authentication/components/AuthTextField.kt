/*
 * Wraps a Material 3 TextField for authentication screens with fixed colors, top padding and full
 * width. Keyboard type, visual transformation and the optional trailing icon pass straight
 * through, and a preview renders it empty with a close icon.
 */
package com.ixdetra.authentication.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.R
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * Holds no state: the field shows only value, and each edit goes to onValueChange, so typing shows
 * nothing until the caller stores the new text.
 */
@Composable
fun AuthTextField(
    modifier: Modifier = Modifier,
    placeholderText: String,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Focused and unfocused slots get the same colors, so focus changes neither the container nor
    // the indicator line.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.background,
        unfocusedContainerColor = MaterialTheme.colorScheme.background,
        cursorColor = lightGray,
        focusedIndicatorColor = lightGray,
        unfocusedIndicatorColor = lightGray,
    )
    // The caller's modifier comes first, and the top gap of gridMultiple(3) and full width are
    // appended after it.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .padding(top = gridMultiple(3))
            .fillMaxWidth(),
        placeholder = { Text(placeholderText, color = lightGray) },
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        colors = colors,
    )
}

@Composable
@Preview
fun AuthTextFieldPreview() {
    // An empty value keeps the placeholder visible.
    AuthTextField(
        placeholderText = "Placeholder",
        value = "",
        onValueChange = {},
        trailingIcon = { Icon(painterResource(R.drawable.ic_close), null) },
    )
}
