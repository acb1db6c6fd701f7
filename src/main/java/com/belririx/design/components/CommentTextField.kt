/*
 * Shows a single-line comment input whose text is owned by the caller. Each keystroke goes to
 * onCommentValueChanged, and the new text appears only once the caller passes it back as value.
 * Sending works two ways, through the keyboard's Send action or the trailing send icon. Both call
 * onCommentSendClicked and then clear focus. The Material decoration box draws the placeholder,
 * icon, shape and colours around the raw field, and a preview renders it empty.
 */
package com.belririx.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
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
 * The field keeps no state of its own, so typing shows nothing unless the caller stores each value
 * from onCommentValueChanged and passes it back in. The modifier has no default, and fillMaxWidth
 * is added after whatever the caller passes. Sending does not clear the text; the caller must
 * reset value if it wants an empty field. Send fires even when value is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentTextField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    onCommentValueChanged: (String) -> Unit,
    onCommentSendClicked: () -> Unit
) {
    // Read during composition so that both send paths can drop focus after calling the callback.
    val focusManager = LocalFocusManager.current

    // The raw field is wrapped in TextFieldDefaults.DecorationBox so that the content padding can
    // be set to zero at the top and bottom.
    BasicTextField(
        value = value,
        onValueChange = onCommentValueChanged,
        modifier = modifier
            .fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyMedium,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(onSend = {
            onCommentSendClicked()
            focusManager.clearFocus()
        }),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = remember { MutableInteractionSource() },
                placeholder = {
                    Text(
                        text = placeholder,
                        color = lightGray,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                },
                // Send icon triggers the same action as the keyboard's send key
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Send,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(onClick = {
                                onCommentSendClicked()
                                focusManager.clearFocus()
                            })
                            .size(gridMultiple(3))
                    )
                },
                shape = MaterialTheme.shapes.medium,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    cursorColor = systemGray,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(start = gridMultiple(1), top = 0.dp, bottom = 0.dp)
            )
        }
    )
}

/**
 * With an empty value only the placeholder and the send icon show, and the no-op callbacks mean
 * typing in an interactive preview changes nothing.
 */
@Preview
@Composable
fun CommentTextFieldPreview() {
    CommentTextField(
        modifier = Modifier,
        value = "",
        placeholder = "Write a Comment",
        onCommentValueChanged = {},
        onCommentSendClicked = {}
    )
}
