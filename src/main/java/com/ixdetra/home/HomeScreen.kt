/*
 * Renders the app's home screen from the state flows of a HomeViewModel and sends user actions
 * back to that model. Each flow is collected as Compose state at the top. The sobriety period is
 * turned into one sentence from years, months and days. Check list results arrive through the back
 * stack entry's saved state and are forwarded to the model. System back asks for confirmation
 * instead of leaving, data is refreshed on every resume, and navigation events are collected for
 * as long as the screen is in composition.
 */
package com.ixdetra.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.ixdetra.home.model.LatestIssueState
import com.ixdetra.home.model.SobrietyCalculatorState
import com.ixdetra.home.ui.LatestIssueCard
import com.ixdetra.home.ui.PastIssuesCard
import com.ixdetra.home.ui.SpiritualMaintenanceCard
import com.ixdetra.home.ui.UpsellBanner
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.core.utils.comma
import com.belririx.core.utils.pluralize
import com.belririx.data.navigation.Screen
import com.belririx.design.IxdeTraTheme
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.CustomAlertDialog
import com.belririx.design.gridMultiple
import com.belririx.design.sobrietyCalculatorCardArrowSize
import com.belririx.design.sobrietyCalculatorCardBlue
import com.belririx.design.systemWhite

/**
 * The caller supplies the navigation controller and the action run when the user confirms closing
 * the app; the view model defaults to the Hilt-provided instance for this destination.
 */
@Composable fun HomeScreen(
    navController: NavController,
    onBackClicked: () -> Unit,
    model: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val isDialogVisible by model.isDialogVisible.collectAsState()
    // This flow needs an initial value, so the name stays null until its first emission, and the
    // greeting line in the card stays hidden while it is null.
    val userName by model.userName.collectAsState(initial = null)
    // Kept as a State object rather than a delegated value because it is passed as-is to the daily
    // quote content.
    val dailyQuoteState = model.dailyQuoteState.collectAsState()
    val latestIssue by model.latestIssueState.collectAsState()
    val sobrietyCalculatorData by model.sobrietyCalculatorData.collectAsState()
    val completedIssuesAmount by model.completedIssuesAmount.collectAsState()
    val totalIssuesAmount by model.totalIssuesAmount.collectAsState()
    val dailyQuoteVisibility by model.quoteVisibility.collectAsState()
    val dailyQuoteTitle = stringResource(id = R.string.grapevine_daily_quote)
    val upsellBannerState by model.upsellBannerState.collectAsState()

    // Rebuilt on every recomposition from the current calculator state. For years=1, months=0,
    // days=3 it writes the sober prefix, then "1 " with the pluralized year word, no comma because
    // months is 0, the "and" connector because an earlier unit exists and days follow, then "3 "
    // with the pluralized day word.
    val sobrietyCalculatorLabel = buildAnnotatedString {
        when (val calculatorData = sobrietyCalculatorData) {
            SobrietyCalculatorState.Empty -> append(
                stringResource(R.string.empty_calculator_placeholder)
            )

            is SobrietyCalculatorState.Filled -> {
                // A filled state whose three parts are all zero shows the same placeholder as the
                // Empty state.
                if (calculatorData.years == 0 && calculatorData.months == 0 && calculatorData.days == 0) {
                    append(stringResource(R.string.empty_calculator_placeholder))
                } else {
                    append("${stringResource(id = R.string.you_have_been_sober_for)} ")
                    if (calculatorData.years > 0) {
                        append("${calculatorData.years} ")
                        append(
                            pluralize(
                                stringResource(id = R.string.year), calculatorData.years
                            ).lowercase()
                        )
                    }
                    // The comma is written only between years and months, and only when both are
                    // present.
                    if (calculatorData.years > 0 && calculatorData.months > 0) append("${comma()} ")
                    if (calculatorData.months > 0) {
                        append("${calculatorData.months} ")
                        append(
                            pluralize(
                                singular = stringResource(id = R.string.month),
                                amount = calculatorData.months,
                                irregularPlural = stringResource(id = R.string.irregular_plural)
                            ).lowercase()
                        )
                    }
                    // The "and" connector comes before days only when a year or month part was
                    // already written. With years=2, months=4 and days=0 the result ends at "4
                    // months" with no connector.
                    if (calculatorData.years > 0 || calculatorData.months > 0) {
                        if (calculatorData.days > 0) append(
                            " ${stringResource(id = R.string.and)} "
                        )
                    }
                    if (calculatorData.days > 0) {
                        append("${calculatorData.days} ")
                        append(
                            pluralize(
                                stringResource(id = R.string.day), calculatorData.days
                            ).lowercase()
                        )
                    }
                }
            }
        }
    }

    // Completed and total issue counts handed back from the check list screen
    val currentBackStackEntry = navController.currentBackStackEntry
    // This block runs only when there is a current back stack entry. The key must match the one
    // the check list screen writes its pair under.
    currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<Int, Int>>(
        Screen.CheckList.navArgument
    )?.let { savedStateHandle ->
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the LiveData and the lifecycle owner, so the observer is registered again if
        // either changes. Disposal removes it, so repeated compositions never stack duplicate
        // observers.
        DisposableEffect(savedStateHandle, lifecycleOwner) {
            val observer = Observer<Pair<Int, Int>> {
                // LiveData delivers its latest value to a newly active observer, so the counts set
                // by the check list screen reach the model once this screen is active again.
                model.updateIssuesAmount(it.first, it.second)
            }
            savedStateHandle.observe(lifecycleOwner, observer)
            onDispose { savedStateHandle.removeObserver(observer) }
        }
    }

    // System back never pops this screen directly. It only raises the confirmation dialog, and the
    // app closes only through the dialog's confirm action.
    BackHandler {
        model.showDialog(true)
    }

    // Visibility follows the model's flag. Dismissing clears that flag, and confirming runs the
    // caller's close action.
    CustomAlertDialog(
        title = stringResource(id = R.string.close_the_app),
        confirmText = stringResource(id = R.string.yes),
        dismissString = stringResource(id = R.string.no),
        show = isDialogVisible,
        onConfirmClick = onBackClicked,
        onDismissClick = { model.showDialog(false) }
    )

    // The constant key starts the collection once for this composition and does not restart it on
    // recomposition. The collection is cancelled when the screen leaves composition.
    LaunchedEffect("Navigation") {
        model.navigation.collect(
            HomeNavigationCollector(navController = navController, context = context)
        )
    }

    // Reloads the model's data on each resume, including when the user returns from another
    // screen.
    IxdeTraLifecycleObserver(onResume = { model.refreshData() })

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                leftAction = { SearchIconContent(model)() },
                rightAction = { MyAccountIconContent(model)() }
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .wrapContentHeight()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // The banner is shown only while the model provides a non-null banner type.
                upsellBannerState?.let { upsellBanner ->
                    UpsellBanner(
                        type = upsellBanner,
                        onClick = UpsellBannerClick(model)
                    )
                }

                // toString keeps only the text of the annotated label, so the card receives plain
                // text.
                SobrietyCalculatorCard(
                    username = userName,
                    sobrietyPeriodInformation = sobrietyCalculatorLabel.toString(),
                    onCardClicked = SobrietyCalculatorClick(model)
                )
                // The returned content function is invoked with this AnimatedVisibility scope as
                // its receiver.
                AnimatedVisibility(visible = dailyQuoteVisibility) {
                    DailyQuoteVisibleContent(dailyQuoteState, dailyQuoteTitle, model)(this)
                }
                // The Filled check alone implies the first condition. Because latestIssue is a
                // delegated property, the compiler cannot smart-cast it, so the next line casts
                // explicitly.
                if (latestIssue != LatestIssueState.Empty &&
                    latestIssue is LatestIssueState.Filled
                ) {
                    val filledLatestIssue = latestIssue as LatestIssueState.Filled
                    LatestIssueCard(
                        backgroundImageUrl = filledLatestIssue.backgroundImageUrl,
                        dateText = filledLatestIssue.dateText,
                        title = filledLatestIssue.title,
                        contentText = filledLatestIssue.contentText,
                        webExclusivesAvailable = filledLatestIssue.webExclusivesAvailable,
                        onReadLatestIssueClicked = ReadLatestIssueClick(model),
                        onWebExclusivesClick = WebExclusivesClick(model),
                        onViewArchiveClicked = ViewArchiveClick(model),
                        modifier = Modifier.padding(bottom = gridMultiple(factor = 1))
                    )
                }
                // Both cards below are always shown, whatever the latest issue state is.
                PastIssuesCard(
                    onPastIssuesClicked = model::onPastIssuesClicked,
                    modifier = Modifier.padding(
                        start = gridMultiple(factor = 2),
                        end = gridMultiple(factor = 2),
                        bottom = gridMultiple(factor = 3)
                    )
                )
                SpiritualMaintenanceCard(
                    completedIssuesAmount = completedIssuesAmount,
                    totalIssuesAmount = totalIssuesAmount,
                    onCardClicked = model::openSpiritualMaintenanceCheckListScreen,
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(factor = 2)
                    )
                )
            }
        }
    )
}

/**
 * A blue card with an optional greeting above the sobriety sentence and a trailing arrow, and the
 * whole row is tappable.
 */
@Composable private fun SobrietyCalculatorCard(
    username: String?,
    sobrietyPeriodInformation: String,
    onCardClicked: () -> Unit
) {
    Card(
        modifier = Modifier.padding(gridMultiple(factor = 2)),
        colors = CardDefaults.cardColors(containerColor = sobrietyCalculatorCardBlue)
    ) {
        // clickable comes before padding, so the padded area is included in the touch target.
        Row(
            modifier = Modifier
                .clickable { onCardClicked() }
                .padding(
                    start = gridMultiple(factor = 2),
                    top = gridMultiple(factor = 2),
                    end = gridMultiple(factor = 1),
                    bottom = gridMultiple(factor = 2)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // The greeting is shown only once a user name has been emitted, and the period
                // text shows either way.
                username?.let {
                    Text(
                        text = stringResource(R.string.hi_user, it),
                        color = systemWhite,
                        style = MaterialTheme.typography.headlineLarge
                    )
                }
                Text(
                    text = sobrietyPeriodInformation,
                    color = systemWhite,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // The arrow is decorative, so its null content description leaves it out of
            // accessibility output, and it is drawn at 30% opacity white.
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(sobrietyCalculatorCardArrowSize),
                tint = systemWhite.copy(alpha = 0.3f)
            )
        }
    }
}

@Composable @Preview
fun HomeScreenPreview() {
    IxdeTraTheme {
    }
}
