/*
 * Models the sections an individual issue view can hold as a closed sealed set, so a when over
 * IndividualIssueState can be exhaustive; sections that carry no data are singleton objects.
 */
package com.ixdetra.issue.model

import com.belririx.data.model.Article
import com.belririx.data.model.IssueData

sealed class IndividualIssueState {
    data class MainIssue(
        val issueBackgroundImageUrl: String,
        val dateText: String,
        val title: String,
        val contentText: String
    ) : IndividualIssueState()

    data class TableOfContent(val contents: Article) : IndividualIssueState()

    data class OptionsCarouselSection(val everyIssueArticles: List<Article>) : IndividualIssueState()

    object SubscriptionSection : IndividualIssueState()

    data class PastIssues(val pastIssues: List<IssueData>) : IndividualIssueState()

    object TableOfContentsHeaderSection : IndividualIssueState()
}
