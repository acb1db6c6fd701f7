/*
 * Holds two prebuilt composable lambdas for a notification preferences screen: a toolbar titled
 * with the notifications string, and a body that draws NotificationPreferencesContent with fixed
 * toggle values.
 */
package com.ixdetra.authentication.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixdetra.authentication.R
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.gridMultiple

@Suppress("ktlint:standard:property-naming")
object ComposableSingletons {
	internal val `lambda-1`: @Composable () -> Unit =
		{ IxdeTraToolbar(title = stringResource(id = R.string.notifications)) }

	/**
	 * The incoming padding is applied before the gridMultiple(2) spacing, so the extra spacing
	 * sits inside it; every callback is a no-op, so the toggles stay at these fixed values.
	 */
	internal val `lambda-2`: @Composable (PaddingValues) -> Unit = { inPadding ->
		NotificationPreferencesContent(
			modifier = Modifier
				.fillMaxSize()
				.padding(inPadding)
				.padding(gridMultiple(2)),
			daysSoberEnabled = true,
			onDaysSoberStateChanged = {},
			dailyQuotesEnabled = true,
			onDailyQuotesStateChanged = {},
			newIssuesEnabled = false,
			onNewIssuesStateChanged = {},
			marketingMessagesEnabled = false,
			onMarketingMessagesStateChanged = {},
		)
	}
}
