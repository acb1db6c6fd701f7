package com.ixdetra.home.ui

import androidx.compose.runtime.Composable

/**
 * Renders one fixed issue with isOffline set and an empty cover URI; every click handler does
 * nothing.
 */
val latestIssueCardLambda: @Composable () -> Unit = {
    LatestIssueCard(
        issueCoverUri = "",
        issueDate = "MARCH 2023",
        issueTitle = "Get Into Service",
        issueDescription = "This month\u2019s issue features \u201cGet into Service!\u201d AA members share experiences about getting involved in various kinds of AA service and then about how much joy it brings.",
        isOffline = true,
        onClick = {},
        onDownloadClick = {},
        onCancelClick = {},
    )
}
