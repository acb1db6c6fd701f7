/*
 * Renders a notification settings screen with four on/off switches backed by a Hilt-provided view
 * model. NotificationPreferencesScreen collects the view model's state and hands each flag,
 * together with its change handler, to the stateless NotificationPreferencesContent, which lays
 * out one BooleanPreference row per flag. Toggling a switch only calls the matching view model
 * handler, and the switch shows the new value once the state flow emits it. The toolbar's back
 * button also goes to the view model, which signals navigation through a flow that the screen
 * collects and answers with navigateUp.
 */
package com.ixdetra.authentication.preferences

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixdetra.authentication.R
import com.belririx.design.accentRed
import com.belririx.design.darkGray
import com.belririx.design.lightGray
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.gridMultiple

@Composable
fun NotificationPreferencesScreen(
    navController: NavHostController,
    viewModel: NotificationPreferencesViewModel = hiltViewModel(),
) {
    // The constant key launches this collector once, when the screen enters composition, and keeps
    // it running across recompositions; a key that changed with state would cancel and restart it.
    LaunchedEffect(key1 = "Navigation") {
        viewModel.navigation.collect {
            // Only Back is acted on here; any other navigation value is ignored.
            if (it == NotificationPreferencesNavigation.Back) {
                navController.navigateUp()
            }
        }
    }

    // collectAsState subscribes to the state flow, and each emission recomposes the screen so
    // every switch reflects the latest flags.
    val state = viewModel.state.collectAsState()

    // The scaffold's paddingValues keep the content clear of the toolbar, and the extra
    // two-grid-unit padding is chained after them with then.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(id = R.string.notifications),
                onBackButtonClicked = viewModel::onBack
            )
        }
    ) { paddingValues ->
        NotificationPreferencesContent(
            modifier = Modifier
                .padding(paddingValues)
                .then(Modifier.padding(gridMultiple(2))),
            daysSoberEnabled = state.value.daysSoberEnabled,
            onDaysSoberStateChanged = viewModel::onDaysSoberStateChanged,
            dailyQuotesEnabled = state.value.dailyQuotesEnabled,
            onDailyQuotesStateChanged = viewModel::onDailyQuotesStateChanged,
            newIssuesEnabled = state.value.newIssuesEnabled,
            onNewIssuesStateChanged = viewModel::onNewIssuesStateChanged,
            marketingMessagesEnabled = state.value.marketingMessagesEnabled,
            onMarketingMessagesStateChanged = viewModel::onMarketingMessagesStateChanged,
        )
    }
}

/**
 * Holds no state of its own: every flag comes in as a value and every change goes out through its
 * callback, so the same layout serves both the real screen and the preview.
 */
@Composable
internal fun NotificationPreferencesContent(
    modifier: Modifier,
    daysSoberEnabled: Boolean,
    onDaysSoberStateChanged: (Boolean) -> Unit,
    dailyQuotesEnabled: Boolean,
    onDailyQuotesStateChanged: (Boolean) -> Unit,
    newIssuesEnabled: Boolean,
    onNewIssuesStateChanged: (Boolean) -> Unit,
    marketingMessagesEnabled: Boolean,
    onMarketingMessagesStateChanged: (Boolean) -> Unit
) {
    // With SpaceBetween plus the trailing fillMaxHeight spacer, the four rows stay packed at the
    // top and the spacer takes the leftover height.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        BooleanPreference(
            icon = painterResource(R.drawable.ic_sobriety_notification),
            title = stringResource(id = R.string.days_sober),
            subtitle = stringResource(id = R.string.notifications_about_days_sober),
            value = daysSoberEnabled,
            onChange = onDaysSoberStateChanged,
        )

        // Daily quotes and new issues share one icon resource, so only their text tells the two
        // rows apart.
        BooleanPreference(
            icon = painterResource(R.drawable.ic_content_notification),
            title = stringResource(id = R.string.daily_quote),
            subtitle = stringResource(id = R.string.daily_quote_notifications),
            value = dailyQuotesEnabled,
            onChange = onDailyQuotesStateChanged,
        )

        BooleanPreference(
            icon = painterResource(R.drawable.ic_content_notification),
            title = stringResource(id = R.string.new_issues),
            subtitle = stringResource(id = R.string.notifications_about_new_issues),
            value = newIssuesEnabled,
            onChange = onNewIssuesStateChanged,
        )

        BooleanPreference(
            icon = painterResource(R.drawable.ic_marketing_notification),
            title = stringResource(id = R.string.marketing_messages),
            subtitle = stringResource(id = R.string.general_promotional_messages),
            value = marketingMessagesEnabled,
            onChange = onMarketingMessagesStateChanged,
        )

        Spacer(Modifier.fillMaxHeight())
    }
}

/**
 * Passes only the scaffold padding, without the extra grid padding the real screen adds, and shows
 * every switch turned on with no-op handlers.
 */
@Composable
fun PreviewNotificationPreferencesContent() {
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(id = R.string.notifications),
                onBackButtonClicked = { }
            )
        }
    ) {
        NotificationPreferencesContent(
            modifier = Modifier.padding(it),
            daysSoberEnabled = true,
            onDaysSoberStateChanged = { },
            dailyQuotesEnabled = true,
            onDailyQuotesStateChanged = { },
            newIssuesEnabled = true,
            onNewIssuesStateChanged = { },
            marketingMessagesEnabled = true,
            onMarketingMessagesStateChanged = { },
        )
    }
}

/**
 * Draws one preference as an icon, a title and subtitle, and a trailing switch, followed by a
 * divider.
 */
@Composable
private fun BooleanPreference(
    icon: Painter,
    title: String,
    subtitle: String,
    value: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // Every row gets the same fixed height of seven grid units, which has to fit both the row and
    // the divider beneath it.
    Column(
        modifier = Modifier
            .height(gridMultiple(7)),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = icon,
                contentDescription = null,
            )

            // weight(1f) gives this column all the width left over after the icon and the switch,
            // which pushes the switch to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = gridMultiple(1))
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )

                Text(
                    text = subtitle,
                    color = lightGray,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The switch keeps showing value until the caller supplies a new one; onChange only
            // receives the requested state.
            Switch(
                checked = value,
                onCheckedChange = onChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = accentRed,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = darkGray.copy(0.16f),
                    uncheckedBorderColor = Color.Transparent,
                )
            )
        }

        // The divider is inset 38.dp from the start edge instead of running full width, and sits
        // half a grid unit below the row.
        Divider(
            modifier = Modifier
                .padding(
                    start = 38.dp,
                    top = gridMultiple(0.5f)
                ),
            thickness = 0.5f.dp,
            color = lightGray.copy(0.6f)
        )
    }
}
