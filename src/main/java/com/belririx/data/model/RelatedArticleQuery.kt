package com.belririx.data.model

/**
 * Only magazineIssueId may be null; the other three ids are always required.
 */
data class RelatedArticleQuery(
    val topicsId: String,
    val stepsId: String,
    val regionsId: String,
    val magazineIssueId: String?,
)
