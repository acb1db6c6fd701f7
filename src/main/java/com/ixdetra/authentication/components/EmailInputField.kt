/*
 * Shows an inflated EditText inside a Box, with a Compose placeholder drawn over it and a divider
 * under it. Typed text flows out through the view's listener to onValueChange. The caller's value
 * only decides whether the placeholder shows. The view's focus is copied into Compose state so the
 * divider can react to it.
 */
package com.ixdetra.authentication.components

import android.view.LayoutInflater
import android.widget.EditText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import com.ixdetra.authentication.R
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * The email counterpart of PasswordInputField: an EditText from R.layout.email_input_field, so the
 * platform autofill service sees a real email field.
 */
@Composable
fun EmailInputField(
    value: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> (Unit),
    placeholderText: String
) {
    // Set only by the view's focus listener; remembering it keeps it across recompositions, and
    // the divider's thickness reads it.
    var hasFocus by remember { mutableStateOf(false) }

    Box(modifier = modifier.padding(top = gridMultiple(3)), contentAlignment = Alignment.TopStart) {
        // The placeholder disappears only if the caller passes typed text back as value; otherwise
        // it stays over the typed text.
        if (value.isEmpty()) {
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .padding(start = 16.dp),
                text = placeholderText,
                color = lightGray
            )
        }

        // The factory runs only when the view is created, so its listeners keep the onValueChange
        // of that composition.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.email_input_field, null).apply {
                    // Throws if the inflated layout has no emailEditText.
                    val emailInput = this.findViewById<EditText>(R.id.emailEditText)!!

                    // As in PasswordInputField, the value is written into the view only when it is
                    // created; later text comes from the view itself.
                    emailInput.setText(value)
                    emailInput.setTextColor(lightGray.toArgb())
                    emailInput.setOnFocusChangeListener { _, hasFocusChanged ->
                        hasFocus = hasFocusChanged
                    }
                    // Attached after setText, so the initial value does not call onValueChange; a
                    // null editable reports "".
                    emailInput.doAfterTextChanged { onValueChange(emailInput.editableText?.toString() ?: "") }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )

        Divider(
            modifier = Modifier.align(alignment = Alignment.BottomCenter),
            thickness = if (hasFocus) 2.dp else 1.dp
        )
    }
}
