package com.belririx.data.model

/**
 * Each id is null when the article has none of that kind.
 */
data class RelatedArticleQuery(
    val topicsId: String?,
    val stepsId: String?,
    val regionsId: String?,
    val magazineIssueId: String?,
)
