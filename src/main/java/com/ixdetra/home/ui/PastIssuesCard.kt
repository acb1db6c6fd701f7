/*
 * Renders a tappable outlined card with a title and a short prompt about past issues, and forwards
 * taps to the caller's callback. Two private text composables are stacked in a column inside the
 * card.
 */
package com.ixdetra.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixdetra.home.R
import com.belririx.design.IxdeTraTheme
import com.belririx.design.systemGray

@Composable
fun PastIssuesCard(onPastIssuesClicked: () -> Unit, modifier: Modifier = Modifier) {
    // Clickable sits outermost, ahead of the caller's modifier, so any padding the caller passes
    // lies inside the tap area rather than outside it.
    val cardModifier = Modifier
        .clickable {
            onPastIssuesClicked()
        }
        .then(modifier)

    Card(
        modifier = cardModifier,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, systemGray),
    ) {
        // Inner padding keeps both labels 16 dp from the card's edge and border.
        Column(modifier = Modifier.padding(16.dp)) {
            TitleLabel()
            ContentLabel()
        }
    }
}

@Composable
private fun TitleLabel(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.past_issues),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
private fun ContentLabel() {
    Text(
        text = stringResource(id = R.string.browse_past_issues),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Preview
@Composable
fun PreviewPastIssuesCard() {
    IxdeTraTheme {
        // An empty lambda lets the preview render without wiring up navigation.
        PastIssuesCard(onPastIssuesClicked = {})
    }
}
