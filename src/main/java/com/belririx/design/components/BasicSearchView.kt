/*
 * Draws a single-line Material 3 search field whose text is held by the caller, and splits its
 * events between the onValueChange lambda and an optional SearchViewCallback. Typing and clearing
 * both go through onValueChange, but only typing reaches afterTextChanged, so callers that react
 * to text in the callback must also handle onCancelSearchClick. When no hint is given, the
 * placeholder falls back to the design module's search string.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.belririx.design.R
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.systemGray

/**
 * What a search view reports besides each new value.
 */
interface SearchViewCallback {
    /**
     * Called right after onValueChange with the same text, and only for edits made in the field.
     */
    fun afterTextChanged(value: String)
    /**
     * Called after onValueChange("") from the close icon, so a caller that updates its state at
     * once already holds the empty value.
     */
    fun onCancelSearchClick()
    /**
     * Carries no text, so the caller reads its own current value. Focus is cleared only after this
     * returns.
     */
    fun onSearchClick()
}

/**
 * Stateless search field: typed text only shows once the caller passes it back as value. The close
 * icon, shown while there is text, sets the value to "" and reports a cancel; the keyboard's search
 * key reports a search and hides the keyboard.
 */
@Composable
fun BasicSearchView(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    callback: SearchViewCallback? = null,
) {
    // Read here during composition, because the onSearch lambda runs outside composition and
    // cannot read CompositionLocals.
    val focusManager = LocalFocusManager.current
    // Focused and unfocused colours are set alike and the indicator lines are transparent, so
    // gaining focus changes nothing but the cursor.
    TextField(
        value = value,
        onValueChange = {
            onValueChange(it)
            callback?.afterTextChanged(it)
        },
        modifier = modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyMedium,
        placeholder = {
            Text(
                text = hint ?: stringResource(R.string.search),
                color = lightGray,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        trailingIcon = if (value.isEmpty()) null else {
            {
                IconButton(onClick = {
                    onValueChange("")
                    callback?.onCancelSearchClick()
                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(gridMultiple(3))
                    )
                }
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            callback?.onSearchClick()
            focusManager.clearFocus()
        }),
        shape = MaterialTheme.shapes.medium,
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onSurface,
            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
            focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
            unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
            cursorColor = systemGray,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
