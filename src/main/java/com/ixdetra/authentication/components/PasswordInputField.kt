/*
 * Renders a password field in Compose by hosting an inflated Android EditText inside AndroidView,
 * with a placeholder, a visibility toggle and a divider stacked in a Box. Typed text flows out
 * through onValueChange after each edit, while visibility flows in through passwordHidden and is
 * applied in the update block. Focus is mirrored into Compose state to thicken the divider, and a
 * lifecycle observer empties the EditText on ON_DESTROY. The caller owns both value and
 * passwordHidden and must feed the callbacks' results back for the field to change.
 */
package com.ixdetra.authentication.components

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.widget.EditText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixdetra.authentication.R
import com.belririx.core.utils.emptyString
import com.belririx.design.lightGray
import com.belririx.design.gridMultiple

@Composable
fun PasswordInputField(
    value: String,
    passwordHidden: Boolean,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> (Unit),
    onPasswordHiddenChange: (Boolean) -> (Unit),
    placeholderText: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the inflated EditText so the lifecycle observer can reach it; it is set in the factory
    // and cleared on destroy.
    var editText by remember { mutableStateOf<EditText?>(null) }
    // Mirrors the EditText's focus so the divider can be redrawn when it changes.
    var hasFocus by remember { mutableStateOf(false) }

    // When the lifecycle owner is destroyed, clear text from field
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Setting the text also fires the listener attached in the factory, so
                // onValueChange receives the emptied text.
                editText?.setText(emptyString())
                editText = null
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Because the effect is keyed on lifecycleOwner, a new owner removes this observer before
        // a fresh one is added.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(modifier = modifier.padding(top = gridMultiple(3)), contentAlignment = Alignment.TopStart) {
        // The placeholder is shown only while the caller's value is empty.
        if (value.isEmpty()) {
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .padding(start = 16.dp),
                text = placeholderText,
                color = lightGray
            )
        }

        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.password_input_field, null).apply {
                    // The !! throws if the inflated layout has no view with this id.
                    val passwordInput = this.findViewById<EditText>(R.id.passwordEditText)!!

                    // The value is written into the view only when it is created; later changes to
                    // value are not pushed into the EditText.
                    passwordInput.setText(value)
                    passwordInput.setTextColor(lightGray.toArgb())
                    passwordInput.setOnFocusChangeListener { _, hasFocusChanged ->
                        hasFocus = hasFocusChanged
                    }
                    // A null editable is reported as an empty string.
                    passwordInput.doAfterTextChanged { onValueChange(passwordInput.editableText?.toString() ?: "") }

                    editText = passwordInput
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { view ->
                val textView = view.findViewById<EditText>(R.id.passwordEditText)!!

                val willHidePassword = passwordHidden
                val needToChangePasswordTransformationMethod =
                    (if (willHidePassword) PasswordTransformationMethod.getInstance() else null) != textView.transformationMethod

                // Only change the transformation method when it actually differs, keeping the
                // current selection
                if (needToChangePasswordTransformationMethod) {
                    // Reassigning the transformation method can move the caret, so the range is
                    // saved and restored: a selection of 4..4 stays 4..4 after toggling.
                    val selectionStart = textView.selectionStart
                    val selectionEnd = textView.selectionEnd

                    textView.transformationMethod = if (willHidePassword) {
                        PasswordTransformationMethod.getInstance()
                    }
                    else {
                        // applied to see actual text
                        null
                    }

                    textView.setSelection(selectionStart, selectionEnd)
                }
            }
        )

        // The button only reports the inverse of passwordHidden; the text is masked or shown once
        // the caller passes the new value back.
        IconButton(
            modifier = Modifier.align(alignment = Alignment.CenterEnd),
            onClick = {
                onPasswordHiddenChange(!passwordHidden)
            }
        ) {
            // Shows the crossed eye while the password is hidden.
            Icon(
                painter = painterResource(if (passwordHidden) R.drawable.ic_eye_crossed else R.drawable.ic_eye),
                contentDescription = null,
                tint = lightGray
            )
        }

        // The line is 2dp while the EditText has focus and 1dp otherwise.
        Divider(
            modifier = Modifier.align(alignment = Alignment.BottomCenter),
            thickness = if (hasFocus) 2.dp else 1.dp
        )
    }
}
