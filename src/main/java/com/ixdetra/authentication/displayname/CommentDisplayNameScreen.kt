/*
 * Shows a screen for choosing how a commenter's name appears: either anonymous or a typed display
 * name. The screen composable collects the option and text from the view model and turns them into
 * flags and callbacks. It passes them to a stateless content composable that draws the toolbar,
 * the two radio labels and the text field. User actions flow back only through those callbacks
 * into view model methods. The preview feeds the content composable fixed values, so it needs
 * neither Hilt nor navigation.
 */
package com.ixdetra.authentication.displayname

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.authentication.R
import com.belririx.core.utils.emptyString
import com.belririx.design.gridMultiple
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.DisplayNameTextField
import com.belririx.design.components.RadioButtonLabel

/**
 * Hilt supplies the view model by default, and the navigation controller is used only to go back.
 */
@Composable
fun CommentDisplayNameScreen(navController: NavController, viewModel: CommentDisplayNameViewModel = hiltViewModel()) {
    // Each new value from either flow recomposes the screen, so the radios and field always show
    // the view model's current state.
    val displayNameOption by viewModel.displayNameOption.collectAsState()
    val displayNameValue by viewModel.displayNameValue.collectAsState()
    // The field is disabled exactly when anonymous is selected, so it uses the same comparison as
    // isAnonymousSelected. For example, with NAME selected: anonymous is false, name is true, and
    // the field is enabled. Save calls the view model without navigating, so the screen stays open
    // afterwards.
    CommentDisplayNameContent(
        isAnonymousSelected = displayNameOption == DisplayNameOptions.ANONYMOUS,
        isNameSelected = displayNameOption == DisplayNameOptions.NAME,
        isDisplayNameFieldDisabled = displayNameOption == DisplayNameOptions.ANONYMOUS,
        displayNameValue = displayNameValue,
        onBackClicked = { navController.navigateUp() },
        onSaveClicked = viewModel::saveDisplayName,
        onDisplayNameClear = viewModel::clearDisplayNameValue,
        onDisplayNameValueChanged = viewModel::updateDisplayNameValue,
        onDisplayNameOptionSelected = viewModel::updateDisplayNameOption
    )
}

/**
 * Holds no state of its own, and every change is reported through the callbacks.
 */
@Composable
fun CommentDisplayNameContent(
    isDisplayNameFieldDisabled: Boolean,
    isNameSelected: Boolean,
    isAnonymousSelected: Boolean,
    displayNameValue: String,
    onBackClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onDisplayNameClear: () -> Unit,
    onDisplayNameValueChanged: (String) -> Unit,
    onDisplayNameOptionSelected: (DisplayNameOptions) -> Unit,
) {
    // The Scaffold's innerPadding is applied before the grid padding, so the column starts below
    // the toolbar. The background is set before both paddings, so it fills the whole area.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(id = R.string.comment_display_name),
                onBackClicked,
                rightAction = {
                    Text(
                        text = stringResource(id = R.string.save),
                        modifier = Modifier.clickable(onClick = onSaveClicked),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(innerPadding)
                .padding(gridMultiple(2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The radio callbacks always send a fixed option, so tapping the selected one sends it
            // again.
            RadioButtonLabel(
                labelText = stringResource(id = R.string.show_as_anonymous),
                isSelected = isAnonymousSelected,
                onClicked = { onDisplayNameOptionSelected(DisplayNameOptions.ANONYMOUS) }
            )
            RadioButtonLabel(
                labelText = stringResource(id = R.string.display_name),
                isSelected = isNameSelected,
                onClicked = { onDisplayNameOptionSelected(DisplayNameOptions.NAME) }
            )
            // The field shows whatever text the view model holds, even while disabled; choosing
            // anonymous here does not clear it.
            DisplayNameTextField(
                value = displayNameValue,
                onDisplayNameValueChanged = onDisplayNameValueChanged,
                onDisplayNameClear = onDisplayNameClear,
                placeholder = stringResource(id = R.string.display_name_placeholder),
                isDisabled = isDisplayNameFieldDisabled
            )
        }
    }
}

/**
 * Renders the stateless content directly, so the preview needs no view model or NavController.
 */
@Preview
@Composable
fun CommentDisplayNamePreview() {
    // Shows the name option selected with an empty, enabled field, and all callbacks do nothing.
    CommentDisplayNameContent(
        isAnonymousSelected = false,
        isNameSelected = true,
        isDisplayNameFieldDisabled = false,
        displayNameValue = emptyString(),
        onBackClicked = {},
        onSaveClicked = {},
        onDisplayNameClear = {},
        onDisplayNameValueChanged = {},
        onDisplayNameOptionSelected = {}
    )
}
