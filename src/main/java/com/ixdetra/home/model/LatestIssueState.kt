/*
 * Latest issue card state: a filled issue with image, date, text and web-exclusives flag, or
 * Empty.
 */
package com.ixdetra.home.model

sealed interface LatestIssueState {
    data class Filled(
        val id: String,
        val backgroundImageUrl: String,
        val dateText: String,
        val title: String,
        val contentText: String,
        val webExclusivesAvailable: Boolean
    ) : LatestIssueState

    object Empty : LatestIssueState
}
