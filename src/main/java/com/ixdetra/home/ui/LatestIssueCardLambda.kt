package com.ixdetra.home.ui

import androidx.compose.runtime.Composable

/**
 * Renders one fixed issue with web exclusives shown and an empty image URL; every click handler
 * does nothing.
 */
val latestIssueCardLambda: @Composable () -> Unit = {
    LatestIssueCard(
        backgroundImageUrl = "",
        dateText = "MARCH 2023",
        title = "Get Into Service",
        contentText = "This month\u2019s issue features \u201cGet into Service!\u201d AA members share experiences about getting involved in various kinds of AA service and then about how much joy it brings.",
        webExclusivesAvailable = true,
        onReadLatestIssueClicked = {},
        onWebExclusivesClick = {},
        onViewArchiveClicked = {},
    )
}
