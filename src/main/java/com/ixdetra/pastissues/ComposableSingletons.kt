/*
 * Renders PastIssuesContent with fixed data: a 2022 to 2023 year range and three issues that have
 * empty ids and image URLs, share one content text, and differ only in title and date. The
 * NavController is built directly from the current context instead of coming from a navigation
 * host, and the click handler ignores its input, so tapping an item does nothing here.
 */
package com.ixdetra.pastissues

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.ixdetra.pastissues.model.PastIssueViewData

object ComposableSingletons {

    object PastIssuesScreen {

        /**
         * The lambda is a composable, so it can only be invoked from inside composition.
         */
        internal val lambda1 = @Composable {
            // LocalContext.current can only be read during composition, which is why the lookup
            // sits inside the lambda and not in the object body.
            val context = LocalContext.current
            PastIssuesContent(
                navController = NavController(context),
                startingYear = "2022",
                endingYear = "2023",
                pastIssues = listOf(
                    PastIssueViewData(
                        id = "",
                        imageUrl = "",
                        title = "Get Into Service",
                        date = "March 2023",
                        content = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    ),
                    PastIssueViewData(
                        id = "",
                        imageUrl = "",
                        title = "Learning to feel",
                        date = "February 2023",
                        content = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    ),
                    PastIssueViewData(
                        id = "",
                        imageUrl = "",
                        title = "This Beautiful Truth",
                        date = "January 2023",
                        content = "This month’s issue features “Get into Service!” " +
                                "AA members share experiences about getting involved in various kinds of " +
                                "AA service and then about how much joy it brings."
                    )
                ),
                onPastIssueClicked = {}
            )
        }
    }
}
