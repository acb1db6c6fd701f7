/*
 * Renders a subscription paywall whose state lives in SubscriptionViewModel. SubscriptionScreen
 * collects the model's price, email, dialog, loading and validation-error flows and turns the
 * model's navigation events into NavController calls or a payment launch. SubscriptionContent
 * keeps the selected tab locally and draws the yearly or monthly perks, price, renewal note and
 * purchase button. Pressing a purchase button asks the model to show the email dialog, tagged with
 * that plan's product index. PriceContainer, AutomaticRenewalContainer and CheckLabel are the
 * layout pieces that SubscriptionContent stacks.
 */
package com.ixdetra.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.store.R
import com.belririx.core.utils.appendStyle
import com.belririx.core.utils.findActivity
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.Loader
import com.belririx.design.components.SubscriptionDialog
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.components.tabs.simple.SimpleTabBar
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * Reads all screen state from the model and sends all user actions back to it. The only work it
 * does itself is navigation and showing the dialog and loader.
 */
@Composable
fun SubscriptionScreen(
	navController: NavController,
	model: SubscriptionViewModel = hiltViewModel(),
	onEmailDialogDisplayed: () -> Unit,
) {
	val monthlyPrice by model.monthlyPrice.collectAsState()
	val yearlyPrice by model.yearlyPrice.collectAsState()
	val subscriptionEmail by model.subscriptionEmail.collectAsState()
	val isDialogVisible by model.isDialogVisible.collectAsState()
	val isLoading by model.isLoading.collectAsState()
	val emailValidationError by model.emailValidationError.collectAsState()
	val context = LocalContext.current
	// The key is a constant, so the collector starts once when the screen enters composition and
	// is not restarted by recompositions. It is cancelled only when the screen leaves composition.
	LaunchedEffect("Navigation") {
		model.navigation.collect { navigation ->
			when (navigation) {
				is SubscriptionNavigation.LogIn -> navController.navigate(navigation.route)
				SubscriptionNavigation.Back -> navController.navigateUp()
				// Popping up to the graph id inclusively leaves onboarding as the only entry, so
				// pressing back there cannot reach the paywall.
				SubscriptionNavigation.SobrietyOnboarding -> {
					navController.navigate(navigation.route) {
						// clear the back stack, including the graph root
						popUpTo(navController.graph.id) {
							inclusive = true
						}
					}
				}

				// Payment is not a route. The event goes back to the model together with the
				// Activity reached from the composable's context.
				SubscriptionNavigation.Payment -> model.launchPaymentFLow(context.findActivity())
			}
		}
	}
	when {
		// onEmailDialogDisplayed is called during composition. It runs on every recomposition of
		// this branch while the flag is true, not just once per opening.
		isDialogVisible -> {
			onEmailDialogDisplayed()
			SubscriptionDialog(
				emailValidationError = emailValidationError,
				email = subscriptionEmail,
				show = isDialogVisible,
				onEmailSubmitClicked = model::validateEmail,
				onEmailChange = model::onEmailValueChanged,
				onDismissClick = { model.showSubscriptionDialog(show = false) },
			)
		}
	}
	// The dialog branch above sits outside this if, so the dialog can still be drawn over the
	// Loader while loading.
	if (isLoading) {
		Loader()
	} else {
		Column(
			modifier = Modifier.padding(gridMultiple(2)),
		) {
			// The Close icon has no content description. Tapping it only calls model.onBack, and
			// any navigation it causes comes back through the navigation flow above.
			Icon(
				imageVector = Icons.Default.Close,
				contentDescription = null,
				modifier = Modifier.align(Alignment.End).clickable(onClick = model::onBack),
				tint = MaterialTheme.colorScheme.onSurface,
			)
			// The two plan callbacks differ only in the product index they pass to
			// showSubscriptionDialog.
			SubscriptionContent(
				monthlyPrice = monthlyPrice,
				yearlyPrice = yearlyPrice,
				onYearlyButtonClicked = { model.showSubscriptionDialog(show = true, subscriptionIndex = YEARLY_SUBSCRIPTION_PRODUCT_INDEX) },
				onMonthlyButtonClicked = { model.showSubscriptionDialog(show = true, subscriptionIndex = MONTHLY_SUBSCRIPTION_PRODUCT_INDEX) },
				onLoginClicked = model::onLogin,
			)
		}
	}
}

@Composable
private fun SubscriptionContent(
	modifier: Modifier = Modifier,
	monthlyPrice: String,
	yearlyPrice: String,
	onYearlyButtonClicked: () -> Unit,
	onMonthlyButtonClicked: () -> Unit,
	onLoginClicked: () -> Unit,
) {
	// Year is selected first. The choice uses remember, not rememberSaveable, so it survives
	// recomposition but is reset to Year when the activity is recreated.
	var tab: SubscriptionTab by remember { mutableStateOf(SubscriptionTab.Year) }
	Column(
		modifier = modifier
			.verticalScroll(rememberScrollState())
			.fillMaxWidth(),
	) {
		Image(
			painter = painterResource(com.belririx.design.R.drawable.ic_logo),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth(),
		)
		Text(
			text = stringResource(R.string.digital_subscription),
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = gridMultiple(1)),
			color = lightGray,
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.bodyMedium,
		)
		// Each tab gets half the screen width in dp. For example, a 360 dp wide screen gives two
		// tabs of 180 dp.
		val configuration = LocalConfiguration.current
		SimpleTabBar(
			modifier = Modifier.padding(top = gridMultiple(2)),
			selectedItemIndex = tab.index,
			items = listOf(
				stringResource(R.string.one_year),
				stringResource(R.string.one_month),
			),
			tabWidth = (configuration.screenWidthDp.toFloat() / 2).dp,
			onClick = { index -> tab = SubscriptionTab.from(index) },
		)
		Text(
			text = stringResource(R.string.what_included),
			modifier = Modifier
				.padding(
					top = gridMultiple(2),
				),
			color = MaterialTheme.colorScheme.onSurface,
			style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
		)
		// Both the perks section and the button section branch on the same tab. Any other
		// SubscriptionTab value draws nothing in either section.
		when (tab) {
			SubscriptionTab.Year -> {
				// Each perk takes its highlighted prefix from the spans array at the same
				// position. The spans array must therefore have at least as many entries as the
				// items array, or indexing throws. Perk 2, for example, renders as span 2 in
				// onTertiary, then a space, then item 2.
				stringArrayResource(R.array.yearly_subscription_items).forEachIndexed { index, item ->
					CheckLabel(
						text = buildAnnotatedString {
							appendStyle(
								stringArrayResource(R.array.yearly_subscription_items_spans)[index],
								MaterialTheme.colorScheme.onTertiary,
							)
							append(" ")
							append(item)
						},
					)
				}
				// The yearly price is formatted into per_year even when it is empty, so the box
				// still shows when no price has loaded.
				PriceContainer(
					description = stringResource(R.string.digital_subscription_one_year_cancel_anytime),
					priceText = stringResource(com.belririx.design.R.string.per_year, yearlyPrice),
				)
				AutomaticRenewalContainer(
					description = stringResource(R.string.automatic_yearly_renewal_description, yearlyPrice),
				)
			}

			SubscriptionTab.Month -> {
				stringArrayResource(R.array.monthly_subscription_items).forEachIndexed { index, item ->
					CheckLabel(
						text = buildAnnotatedString {
							appendStyle(
								stringArrayResource(R.array.monthly_subscription_items_spans)[index],
								MaterialTheme.colorScheme.onTertiary,
							)
							append(" ")
							append(item)
						},
					)
				}
				PriceContainer(
					description = stringResource(R.string.digital_subscription_one_month_cancel_anytime),
					priceText = stringResource(com.belririx.design.R.string.per_month, monthlyPrice),
				)
				AutomaticRenewalContainer(
					description = stringResource(R.string.automatic_monthly_renewal_description, monthlyPrice),
				)
			}

			else -> Unit
		}
		// A button is enabled only when its plan's price is non-empty. With an empty price it is
		// disabled and its label reads as unavailable instead of the start text.
		when (tab) {
			SubscriptionTab.Year -> {
				ActionButton(
					modifier = Modifier
						.padding(top = gridMultiple(1))
						.fillMaxWidth(),
					text = buildAnnotatedString {
						if (yearlyPrice.isNotEmpty()) {
							append(stringResource(R.string.start_your_subscription))
						} else {
							append(stringResource(R.string.unavailable))
						}
					},
					onClick = { onYearlyButtonClicked() },
					variant = ButtonVariant.TERTIARY,
					enabled = yearlyPrice.isNotEmpty(),
				)
			}

			// The monthly branch mirrors the yearly one, but passes the callback directly instead
			// of wrapping it in a lambda. Both forms behave the same.
			SubscriptionTab.Month -> {
				ActionButton(
					modifier = Modifier
						.padding(top = gridMultiple(1))
						.fillMaxWidth(),
					text = buildAnnotatedString {
						if (monthlyPrice.isNotEmpty()) {
							append(stringResource(R.string.start_your_subscription))
						} else {
							append(stringResource(R.string.unavailable))
						}
					},
					onClick = onMonthlyButtonClicked,
					variant = ButtonVariant.TERTIARY,
					enabled = monthlyPrice.isNotEmpty(),
				)
			}

			else -> Unit
		}
		Text(
			text = stringResource(com.ixdetra.store.R.string.cancel_anytime),
			modifier = Modifier.fillMaxWidth(),
			color = lightGray,
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.labelMedium,
		)
		// The clickable modifier covers the whole line, not only the highlighted sign-in span, so
		// tapping anywhere in it calls onLoginClicked.
		Text(
			text = buildAnnotatedString {
				append(stringResource(com.belririx.design.R.string.already_subscribed))
				appendStyle(
					text = " ${stringResource(com.belririx.design.R.string.sign_in)}",
					color = MaterialTheme.colorScheme.error,
					fontWeight = FontWeight.SemiBold,
				)
			},
			modifier = Modifier
				.padding(
					top = gridMultiple(2),
				)
				.fillMaxWidth()
				.clickable(onClick = onLoginClicked),
			color = MaterialTheme.colorScheme.onSurface,
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
		)
	}
}

/**
 * Draws a bold gray header followed by the given description as one annotated text, with a divider
 * above and below it.
 */
@Composable
fun AutomaticRenewalContainer(
	description: String,
) {
	val header = stringResource(R.string.automatic_renewal_header)
	Divider()
	Text(
		text = buildAnnotatedString {
			appendStyle(header, lightGray, FontWeight.SemiBold)
			append(" ")
			append(description)
		},
		modifier = Modifier
			.padding(vertical = gridMultiple(1))
		,
		color = lightGray,
		style = MaterialTheme.typography.headlineMedium,
	)
	Divider()
}

/**
 * A full-width box on the inverseOnSurface color with centered white text. The price is on top,
 * with no bottom padding, so it sits close to the description below it.
 */
@Composable
fun PriceContainer(
	description: String,
	priceText: String,
) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.background(MaterialTheme.colorScheme.inverseOnSurface),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = priceText,
			modifier = Modifier.padding(
				start = gridMultiple(2),
				top = gridMultiple(2),
				end = gridMultiple(2),
			),
			color = Color.White,
			style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.SemiBold),
		)
		Text(
			text = description,
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = gridMultiple(2),
					end = gridMultiple(2),
					bottom = gridMultiple(2),
				),
			color = Color.White,
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.labelMedium,
		)
	}
}

/**
 * The top alignment keeps the check icon level with the first line when the text wraps onto
 * several lines.
 */
@Composable
private fun CheckLabel(
	text: AnnotatedString,
) {
	Row(
		verticalAlignment = Alignment.Top,
		modifier = Modifier
			.padding(gridMultiple(0.5))
			.fillMaxWidth(),
	) {
		Icon(
			imageVector = Icons.Default.Check,
			contentDescription = null,
			tint = MaterialTheme.colorScheme.onTertiary,
		)
		Text(
			text = text,
			color = MaterialTheme.colorScheme.onSurface,
			style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
		)
	}
}

/**
 * Previews only SubscriptionContent, so no view model or NavController is needed. Both prices are
 * non-empty, so the preview shows enabled buttons.
 */
@Preview
@Composable
fun SubscriptionScreenPreview() {
	SubscriptionContent(
		monthlyPrice = "14\$",
		yearlyPrice = "140\$",
		onYearlyButtonClicked = {},
		onMonthlyButtonClicked = {},
		onLoginClicked = {},
	)
}
