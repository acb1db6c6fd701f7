/*
 * Renders a full-width promotional banner. Its title, subtitle and button label come from string
 * resources chosen by the banner type. The text is stacked on the left and an action button is
 * pushed to the right. The caller supplies the type and click handler, and the banner keeps no
 * state, so every recomposition re-reads the strings for the current type.
 */
package com.ixdetra.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.ixdetra.home.R
import com.belririx.design.gridMultiple
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton

@Composable
fun UpsellBanner(
    modifier: Modifier = Modifier,
    type: UpsellBannerType,
    onClick: () -> Unit,
) {
    // Declared without values, so the exhaustive when below must assign all three on every branch;
    // adding an enum entry without a branch fails to compile.
    val title: String
    val subtitle: String
    val buttonLabel: String
    when (type) {
        UpsellBannerType.SIGN_IN -> {
            title = stringResource(R.string.you_re_signed_out)
            subtitle = stringResource(R.string.already_subscriber)
            buttonLabel = stringResource(com.belririx.design.R.string.sign_in)
        }
        UpsellBannerType.SUBSCRIBE -> {
            title = stringResource(R.string.get_gv_experience)
            subtitle = stringResource(R.string.subscribe_to_aa_grapevine)
            buttonLabel = stringResource(com.belririx.design.R.string.subscribe)
        }
    }
    // The caller's modifier comes first, so its settings are applied before the fill, background
    // and padding added here.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onTertiary)
            .padding(gridMultiple(2)),
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = gridMultiple(0.5)),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(com.belririx.design.R.font.new_york_regular))
                ),
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // The weighted spacer takes all leftover row width, pushing the button to the trailing
        // edge whatever the text length.
        Spacer(Modifier.weight(1f))
        ActionButton(
            buildAnnotatedString {
                // The plain label is wrapped as an annotated string with no added styling.
                append(buttonLabel)
            },
            onClick = onClick,
            variant = ButtonVariant.SECONDARY,
        )
    }
}

/**
 * Stacks both banner types to show each variant's copy together, with click handlers that do
 * nothing.
 */
@Composable
internal fun PreviewUpsellBanner() {
    Column {
        UpsellBanner(
            modifier = Modifier,
            type = UpsellBannerType.SIGN_IN,
            onClick = {},
        )
        UpsellBanner(
            modifier = Modifier,
            type = UpsellBannerType.SUBSCRIBE,
            onClick = {},
        )
    }
}
