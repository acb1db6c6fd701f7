/*
 * Builds the account settings screen in Jetpack Compose. MyAccountScreen reads flows from
 * MyAccountViewModel as Compose state, turns them into plain values and lambdas, and hands them to
 * the stateless MyAccountContent. MyAccountContent lays out the header, the article-size picker
 * and the preference, support and legal lists in one scrolling column. Every tap calls a
 * view-model method, and navigation events arriving on viewModel.navigation are handled by a
 * NavigationCollector started once in a LaunchedEffect. ArticleFontSizePicker keeps its own slider
 * position and reports each change upward, while its sample text is sized from the value that
 * flows back from the view model.
 */
package com.ixdetra.authentication.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.authentication.R
import com.belririx.design.lightGray
import com.belririx.design.gridMultiple
import com.belririx.design.R as DesignR
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.ext.adjustTextSize

/**
 * Stateful entry point: collects view-model state, resolves string resources that the navigation
 * handler needs, and delegates all drawing to MyAccountContent so the layout can be previewed
 * without a view model.
 */
@Composable
fun MyAccountScreen(
    navController: NavController,
    viewModel: MyAccountViewModel = hiltViewModel()
) {
    // Captured here because LocalContext can only be read during composition, while the navigation
    // collector runs later inside a coroutine.
    val context = LocalContext.current
    // The initial value is null, so until the flow emits, the screen is drawn as signed out: the
    // not-signed-in label, the sign-in prompt with its arrow, and no sign-out row.
    val userName by viewModel.userName.collectAsState(null)
    val isSubscriber by viewModel.isSubscriber.collectAsState()
    // These URLs and the billing error text are resolved during composition and passed as plain
    // strings, because stringResource cannot be called from the coroutine that handles navigation.
    val contactUsUrl = stringResource(id = R.string.web_contact_us_url)
    val privacyPolicyUrl = stringResource(id = R.string.privacy_policy_url)
    val isRoleLoading by viewModel.isRoleLoading.collectAsState()
    val billingErrorMessage = stringResource(id = DesignR.string.billing_error)
    val articleSizeMultiplier by viewModel.articleSizeMultiplierValue.collectAsState()
    // The branches are checked in order, so a null user name wins over the subscription flag. For
    // example, userName = null with isSubscriber = true still shows the not-signed-in label; only
    // a non-null name lets the subscriber flag choose between the subscribed and not-subscribed
    // labels.
    val userInfoState = when {
        userName == null -> {
            stringResource(id = R.string.not_signed_in).uppercase()
        }

        isSubscriber -> stringResource(id = R.string.subscribed).uppercase()
        else -> stringResource(id = R.string.not_subscribed).uppercase()
    }
    // The bug-report subject is formatted once per composition from the app version and the device
    // model reported by the view model.
    val reportBugSubject = stringResource(
        id = R.string.report_bug_email_subject,
        viewModel.appVersion,
        viewModel.getDeviceModel(),
    )

    // The key is a constant, so recomposition never restarts this effect. The collector keeps the
    // strings captured on first launch and is cancelled only when the screen leaves composition.
    LaunchedEffect(key1 = "Navigation") {
        // Suspends for as long as the effect is active. NavigationCollector acts as the collector
        // for each event the flow emits.
        viewModel.navigation.collect(
            NavigationCollector(
                navController = navController,
                context = context,
                contactUsUrl = contactUsUrl,
                reportBugSubject = reportBugSubject,
                billingErrorMessage = billingErrorMessage,
                privacyPolicyUrl = privacyPolicyUrl,
            )
        )
    }

    // The toolbar back action is routed through the view model rather than popping navController
    // directly, so back navigation goes through the same event flow as every other action.
    Scaffold(topBar = {
        IxdeTraToolbar(
            title = stringResource(id = R.string.account),
            onBackButtonClicked = { viewModel.onBack() }
        )
    }) {
        // Padding comes after verticalScroll in the chain, so the Scaffold inset is part of the
        // scrolled content and moves with it. The background is applied inside that padding.
        MyAccountContent(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            articleSizeMultiplierValue = articleSizeMultiplier,
            articleSizeMultiplierRange = viewModel.articleSizeMultiplierRange,
            version = viewModel.appVersion,
            isSubscriber = isSubscriber,
            isRoleLoading = isRoleLoading,
            userInfoState = userInfoState,
            userName = userName,
            onNotificationPreferencesClicked = { viewModel.onNotificationPreferencesClicked() },
            onSubscribeClicked = { viewModel.connectBillingClient() },
            onSignInClicked = { viewModel.openSignIn() },
            onReportBugClicked = { viewModel.openReportBug() },
            onContactUsClicked = { viewModel.openContactUs() },
            onSignOutClicked = { viewModel.onSignOutClicked() },
            onCommentsDisplayNameClicked = { viewModel.openCommentDisplayName() },
            onMyCommentsClicked = { viewModel.onMyCommentsClicked() },
            onOpenSourceLicensesClicked = { viewModel.openThirdPartyLibrariesList() },
            onPrivacyPolicyClicked = { viewModel.openPrivacyPolicy() },
            onArticleSizeMultiplierPickerValueChange = {
                viewModel.setArticleSizeMultiplier(
                    it
                )
            },
        )
    }
}

/**
 * Stateless layout: everything it shows comes from parameters and every action is a callback,
 * which is what lets the preview at the end of the file call it directly.
 */
@Composable
private fun MyAccountContent(
    modifier: Modifier = Modifier,
    articleSizeMultiplierValue: Float,
    articleSizeMultiplierRange: ClosedFloatingPointRange<Float>,
    version: String?,
    isSubscriber: Boolean,
    isRoleLoading: Boolean,
    userInfoState: String,
    userName: String?,
    onNotificationPreferencesClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onReportBugClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onSignOutClicked: () -> Unit,
    onCommentsDisplayNameClicked: () -> Unit,
    onMyCommentsClicked: () -> Unit,
    onOpenSourceLicensesClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onArticleSizeMultiplierPickerValueChange: (Float) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While the role is loading, the whole account header is hidden, including the status
        // label, the sign-in row and the subscribe button. When loading ends it slides and fades
        // in, rather than first flashing a wrong subscription state.
        AnimatedVisibility(
            visible = !isRoleLoading,
            enter = slideInVertically() + fadeIn()
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Shows the precomputed status label from MyAccountScreen; no decision is made
                // here.
                Text(
                    text = userInfoState,
                    modifier = Modifier.padding(gridMultiple(2)),
                    color = lightGray,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The row stays clickable in both states and always calls onSignInClicked. The
                // trailing arrow, shown only when signed out, is the only visual cue that it leads
                // somewhere.
                Row(
                    modifier = Modifier
                        .clickable { onSignInClicked() }
                        .padding(horizontal = gridMultiple(2))
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights are shares of the row among weighted children. When the icon is
                    // absent, this text is the only weighted child, so it takes the full width
                    // instead of 90%.
                    Text(
                        text = userName
                            ?: stringResource(id = R.string.not_signed_in_description),
                        modifier = Modifier.weight(0.9f),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                    )
                    if (userName == null) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.weight(0.1f),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
                // Hidden for subscribers. When userName is null and isSubscriber is false, both
                // the sign-in prompt and this button are visible.
                if (!isSubscriber) {
                    ActionButton(
                        text = buildAnnotatedString {
                            // Built as an annotated string only because ActionButton takes one
                            // here; it holds a single plain run of text.
                            append(stringResource(id = DesignR.string.subscribe))
                        },
                        onClick = onSubscribeClicked,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = gridMultiple(2),
                                top = gridMultiple(2),
                                end = gridMultiple(2)
                            ),
                        contentPadding = PaddingValues(vertical = gridMultiple(1)),
                        variant = ButtonVariant.TERTIARY
                    )
                }
            }
        }
        // The picker emits a heading and a column without a wrapping container of its own. Both
        // become direct children of this Column and stack below the header.
        ArticleFontSizePicker(
            articleSizeMultiplierValue,
            articleSizeMultiplierRange,
            onArticleSizeMultiplierPickerValueChange
        )
        // Section heading. The pattern repeated below is heading, divider, then each clickable row
        // followed by its own divider, so every row is framed top and bottom.
        Text(
            text = stringResource(id = R.string.preferences).uppercase(),
            modifier = Modifier.padding(
                start = gridMultiple(2),
                top = gridMultiple(2),
                end = gridMultiple(2),
                bottom = gridMultiple(1)
            ),
            color = lightGray,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        // -- Preferences
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // fillMaxWidth comes before clickable and padding, so the touch target spans the whole
        // row, including the padded area.
        Text(
            text = stringResource(id = R.string.notifications),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onNotificationPreferencesClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Opens the comment display-name setting through the view model.
        Text(
            text = stringResource(id = R.string.comment_display_name),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCommentsDisplayNameClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Label comes from the design module's resources, unlike most of the labels on this
        // screen.
        Text(
            text = stringResource(id = DesignR.string.my_comments),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onMyCommentsClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // -- Support
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Support and Legal headings use four grid units of top padding, versus two for
        // Preferences, to separate them from the list above.
        Text(
            text = stringResource(id = R.string.support).uppercase(),
            modifier = Modifier.padding(
                start = gridMultiple(2),
                top = gridMultiple(4),
                end = gridMultiple(2),
                bottom = gridMultiple(1)
            ),
            color = lightGray,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // The report-a-bug action reaches the navigation collector, which holds the subject
        // formatted in MyAccountScreen.
        Text(
            text = stringResource(id = R.string.report_a_bug),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onReportBugClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Contact-us is handled like report-a-bug: the view model emits the event and the
        // collector uses the URL resolved earlier.
        Text(
            text = stringResource(id = R.string.contact_us),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onContactUsClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // -- Legal
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Legal section heading; its layout matches the Support heading above.
        Text(
            text = stringResource(id = R.string.legal).uppercase(),
            modifier = Modifier.padding(
                start = gridMultiple(2),
                top = gridMultiple(4),
                end = gridMultiple(2),
                bottom = gridMultiple(1)
            ),
            color = lightGray,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Opens the third-party library list through the view model.
        Text(
            text = stringResource(id = R.string.open_source_licenses),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onOpenSourceLicensesClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // The privacy policy URL used for this action was resolved in MyAccountScreen and handed
        // to the navigation collector.
        Text(
            text = stringResource(id = R.string.privacy_policy),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onPrivacyPolicyClicked() }
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        // Sign-out is offered only when a user name exists. Its block opens with a second,
        // top-padded divider, leaving a visible gap after the closing legal divider.
        if (userName != null) {
            Divider(
                modifier = Modifier.padding(top = gridMultiple(4)),
                thickness = 0.5.dp,
                color = lightGray.copy(alpha = 0.6f)
            )
            // The string resource name is used as it stands.
            Text(
                text = stringResource(id = R.string.sing_out),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSignOutClicked() }
                    .padding(gridMultiple(2)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        }
        // The version footer is omitted entirely when the view model has no version string. When
        // present, the version is substituted into the version format string.
        if (version != null) {
            Divider(
                modifier = Modifier.padding(top = gridMultiple(4)),
                thickness = 0.5.dp,
                color = lightGray.copy(alpha = 0.6f)
            )
            Text(
                text = stringResource(id = R.string.version, version),
                modifier = Modifier.padding(gridMultiple(2)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
        }
    }
}

/**
 * Font-size control: a slider bounded by the given range, flanked by two labels, above three
 * sample lines drawn at the current multiplier.
 */
@Composable
private fun ArticleFontSizePicker(
    articleSizeMultiplierValue: Float,
    articleSizeMultiplierRange: ClosedFloatingPointRange<Float>,
    onArticleSizeMultiplierPickerValueChange: (Float) -> Unit
) {
    // Heading for the picker; its padding matches the Support and Legal headings.
    Text(
        text = stringResource(id = R.string.article_size).uppercase(),
        modifier = Modifier.padding(
            start = gridMultiple(2),
            top = gridMultiple(4),
            end = gridMultiple(2),
            bottom = gridMultiple(1)
        ),
        color = lightGray,
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Seeded only from the first value passed in, because remember has no key. If
        // articleSizeMultiplierValue later changes from outside the slider, the thumb does not
        // move to match it.
        var sliderPosition by remember { mutableStateOf(articleSizeMultiplierValue) }
        // With weights 0.1, 0.8 and 0.1, the slider gets 80% of the row width and each label 10%.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left label, drawn at 60% alpha. The right label uses the same text at full colour.
            Text(
                text = stringResource(id = R.string.app_size_picker_label),
                modifier = Modifier.weight(0.1f),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // Each drag step updates the local position first, so the thumb follows the finger
            // without waiting for the view model, and then forwards the same value upward. Values
            // stay inside articleSizeMultiplierRange because the Slider clamps to valueRange.
            Slider(
                value = sliderPosition,
                onValueChange = {
                    sliderPosition = it
                    onArticleSizeMultiplierPickerValueChange(it)
                },
                modifier = Modifier.weight(0.8f),
                valueRange = articleSizeMultiplierRange,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.onTertiary,
                    activeTrackColor = MaterialTheme.colorScheme.onTertiary
                )
            )
            Text(
                text = stringResource(id = R.string.app_size_picker_label),
                modifier = Modifier.weight(0.1f),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Samples are scaled by the value passed in, not by sliderPosition. The text grows only
        // after the view model's flow emits the new multiplier back. For example, dragging to 2.0
        // moves the thumb at once, but the samples resize only when 2.0 returns through
        // articleSizeMultiplierValue.
        Text(
            text = stringResource(id = R.string.app_size_sample),
            modifier = Modifier.padding(horizontal = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyMedium.adjustTextSize(articleSizeMultiplierValue)
        )
        // Middle sample at full colour, between two dimmed copies of the same text.
        Text(
            text = stringResource(id = R.string.app_size_sample),
            modifier = Modifier.padding(horizontal = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.adjustTextSize(articleSizeMultiplierValue)
        )
        // Last dimmed sample; like the other two, it uses the same multiplier and size.
        Text(
            text = stringResource(id = R.string.app_size_sample),
            modifier = Modifier.padding(horizontal = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyMedium.adjustTextSize(articleSizeMultiplierValue)
        )
    }
}

/**
 * Previews the layout with fixed inputs: a signed-in, non-subscribed user, so both the subscribe
 * button and the sign-out row appear.
 */
@Preview
@Composable
fun MyAccountScreenPreview() {
    // userInfoState is passed as a literal here, so it does not go through the when-expression in
    // MyAccountScreen and need not match the other flags. The range 1f..3f and value 1f put the
    // slider thumb at its left end.
    MyAccountContent(
        articleSizeMultiplierValue = 1f,
        articleSizeMultiplierRange = 1f..3f,
        userName = "John",
        isSubscriber = false,
        isRoleLoading = false,
        userInfoState = "subscribed",
        version = "123",
        onNotificationPreferencesClicked = { },
        onSubscribeClicked = { },
        onSignInClicked = { },
        onReportBugClicked = { },
        onContactUsClicked = { },
        onSignOutClicked = { },
        onCommentsDisplayNameClicked = { },
        onMyCommentsClicked = { },
        onOpenSourceLicensesClicked = { },
        onPrivacyPolicyClicked = { },
        onArticleSizeMultiplierPickerValueChange = { },
    )
}
