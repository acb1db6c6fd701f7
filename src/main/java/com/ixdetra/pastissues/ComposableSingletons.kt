package com.ixdetra.pastissues

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.ixdetra.pastissues.model.PastIssueViewData

object ComposableSingletons {

    object PastIssuesScreen {

        /**
         * Held in an object, so this composable lambda is created once and reused rather than
         * rebuilt on each recomposition.
         */
        internal val lambda1 = @Composable {
            val context = LocalContext.current
            // Renders the list with fixed values, a new NavController built from the current
            // context and a click handler that does nothing, so tapping an item goes nowhere.
            PastIssuesContent(
                navController = NavController(context),
                screenTitle = "March 2022",
                headerText = "March 2023",
                pastIssues = listOf(
                    PastIssueViewData(
                        id = "",
                        url = "",
                        title = "Get Into Service",
                        dateText = "March 2023",
                        contentText = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    ),
                    PastIssueViewData(
                        id = "",
                        url = "",
                        title = "Learning to feel",
                        dateText = "February 2023",
                        contentText = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    ),
                    PastIssueViewData(
                        id = "",
                        url = "",
                        title = "This Beautiful Truth",
                        dateText = "January 2023",
                        contentText = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    )
                ),
                onClick = {}
            )
        }
    }
}
