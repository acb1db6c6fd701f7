/*
 * Models each destination the individual issue screen can request as a subtype of one sealed
 * class. Subtypes tied to a screen build their route from a Screen route plus their own arguments.
 * Back, BillingError and ShareArticle keep the empty default route, so callers must branch on the
 * type.
 */
package com.ixdetra.issue

import android.net.Uri
import com.belririx.data.navigation.Screen

sealed class IndividualIssueNavigation(
    val route: String = "",
) {
    /**
     * For articleId 7 and issueId "a1", the route ends in "/7?issue_id=a1".
     */
    data class Article(val articleId: Int, val issueId: String) : IndividualIssueNavigation(
        route = "${Screen.Article.route}/$articleId?issue_id=$issueId",
    )
    object Back : IndividualIssueNavigation()
    object BillingError : IndividualIssueNavigation()
    object Subscription : IndividualIssueNavigation(Screen.Subscription.route)
    data class IndividualIssue(val issueId: String) : IndividualIssueNavigation(
        route = "${Screen.IndividualIssue.route}/$issueId",
    )
    data class ShareArticle(val sharedArticleContent: String) : IndividualIssueNavigation()
    /**
     * The url travels encoded as the route's one path segment and comes back decoded.
     */
    data class PDF(val pdfUrl: String) : IndividualIssueNavigation(
        route = "${Screen.SamplePDF.route}/${Uri.encode(pdfUrl)}",
    )
}
