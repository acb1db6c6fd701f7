/*
 * Renders a single-line, controlled text field for a display name, with a placeholder and a clear
 * icon. The caller owns the text: each keystroke goes out through onDisplayNameValueChanged and
 * shows only once the caller passes the new value back in. The keyboard Send action and the clear
 * icon both drop focus, and the clear icon first asks the caller to clear the value.
 */
package com.belririx.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.systemGray

/**
 * isDisabled only makes the text read-only, because the decoration below is always drawn with
 * enabled set to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayNameTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    isDisabled: Boolean,
    onDisplayNameValueChanged: (String) -> Unit,
    onDisplayNameClear: () -> Unit,
) {
    // Read once here so that the Send action and the clear icon release the same focus owner,
    // which ends editing on this field.
    val focusManager = LocalFocusManager.current
    // The decoration box receives the same value so it can show the placeholder when the text is
    // empty, for example when value is "".
    BasicTextField(
        value = value,
        onValueChange = onDisplayNameValueChanged,
        modifier = modifier.fillMaxWidth(),
        readOnly = isDisabled,
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyMedium,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(onSend = { focusManager.clearFocus() }),
        decorationBox =
            @Composable { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = { innerTextField() },
                    enabled = true,
                    isError = false,
                    interactionSource = remember { MutableInteractionSource() },
                    singleLine = true,
                    colors =
                        TextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSurface,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            cursorColor = systemGray,
                            focusedIndicatorColor = systemGray,
                            unfocusedIndicatorColor = systemGray,
                            disabledIndicatorColor = systemGray,
                        ),
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier =
                                Modifier.clickable {
                                    // The caller resets the value before focus is released, so the
                                    // field is already empty when editing ends.
                                    onDisplayNameClear()
                                    focusManager.clearFocus()
                                }.size(gridMultiple(3)),
                        )
                    },
                    placeholder = {
                        Text(
                            placeholder,
                            style = MaterialTheme.typography.bodyMedium,
                            color = lightGray,
                        )
                    },
                    contentPadding =
                        PaddingValues(
                            start = gridMultiple(1),
                            top = 0.dp,
                            bottom = 0.dp,
                        ),
                    visualTransformation = VisualTransformation.None,
                )
            },
    )
}

@Preview
@Composable
fun DisplayNameTextFieldPreview() {
    // With an empty value the placeholder is shown, and because the callbacks do nothing, typing
    // in the preview leaves the text unchanged.
    DisplayNameTextField(
        value = "",
        placeholder = "Enter name to display",
        isDisabled = false,
        onDisplayNameValueChanged = {},
        onDisplayNameClear = {},
    )
}
