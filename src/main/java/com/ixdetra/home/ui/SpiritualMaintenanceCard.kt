/*
 * Draws a tappable progress card for a daily checklist. A bordered Material 3 Card holds a row
 * with a checkmark icon and two stacked text lines: a count such as "6/7" followed by a localized
 * "completed" string, and a fixed checklist caption. The public composable forwards both counts to
 * the private title composable and reports taps through onCardClicked. The preview renders a
 * sample inside the app theme.
 */
package com.ixdetra.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.ixdetra.home.R
import com.belririx.design.IxdeTraTheme
import com.belririx.design.systemGray
import com.belririx.design.gridMultiple

@Composable
fun SpiritualMaintenanceCard(completedIssuesAmount: Int,
                             totalIssuesAmount: Int,
                             onCardClicked: () -> Unit,
                             modifier: Modifier = Modifier) {

    val stroke = BorderStroke(1.dp, systemGray)

    // The clickable is chained before the caller's modifier, so it is the outermost modifier and
    // any padding the caller passes lies inside the tappable area.
    Card(
        modifier = Modifier.clickable { onCardClicked() }.then(modifier),
        shape = MaterialTheme.shapes.medium,
        border = stroke
    ) {
        // The background fills this column with the secondary color, covering the Card's own
        // container color, which is why both labels use onPrimary instead of onSecondary.
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.secondary)
        ) {

            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(all = gridMultiple(2)),
                verticalAlignment = Alignment.CenterVertically) {

                // With a null contentDescription, accessibility services skip the icon and the two
                // text lines carry the status.
                Image(
                    painter = painterResource(com.belririx.design.R.drawable.ic_round_checkmark),
                    contentDescription = null
                )

                Column (modifier = Modifier.padding(start = gridMultiple(2))) {
                    TitleLabel(
                        completedIssuesAmount = completedIssuesAmount,
                        totalIssuesAmount = totalIssuesAmount,
                        modifier = Modifier.padding(bottom = gridMultiple(0.5)))

                    ContentLabel()
                }
            }
        }
    }
}

@Composable
private fun TitleLabel(completedIssuesAmount: Int, totalIssuesAmount: Int, modifier: Modifier = Modifier) {
    // For 6 completed of 7 this reads "6/7 " plus the completed string; the counts are not
    // checked, so a count above the total or a negative one shows as given.
    Text(
        text = "${completedIssuesAmount}/$totalIssuesAmount ${stringResource(R.string.completed)}",
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.titleSmall
    )
}

@Composable
private fun ContentLabel() {
    Text(
        text = stringResource(R.string.daily_spiritual_maintenance_checklist),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge
    )
}

@PreviewLightDark
@Composable
fun PreviewSpiritualMaintenanceCard() {
    IxdeTraTheme {
        // @PreviewLightDark renders this 6-of-7 sample once in light mode and once in dark mode.
        SpiritualMaintenanceCard(
            completedIssuesAmount = 6,
            totalIssuesAmount = 7,
            onCardClicked = {}
        )
    }
}
