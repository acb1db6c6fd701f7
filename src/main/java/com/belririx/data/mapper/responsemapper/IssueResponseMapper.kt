/*
 * Builds the stored IssueEntity and the IssueData model from one IssueResponse, using the same
 * rules for both. Image paths are appended to the server base URL with no separator, so a path
 * such as "/files/c.jpg" must carry its own leading slash.
 */
package com.belririx.data.mapper.responsemapper

import com.belririx.data.model.IssueData
import com.belririx.networking.model.response.IssueResponse
import com.belririx.persistence.entities.IssueEntity

fun IssueResponse.mapToIssueEntity(serverBaseUrl: String): IssueEntity {
    // The cover is checked only for null, so a blank cover still yields the bare base URL. The
    // hero image is checked for null or blank, and either case gives an empty string.
    return IssueEntity(
        id = tid.toString(),
        imageUrl = if (coverOriginal != null) "$serverBaseUrl$coverOriginal" else "",
        backgroundImageUrl = if (heroOriginal.isNullOrBlank().not()) "$serverBaseUrl$heroOriginal" else "",
        title = title.orEmpty(),
        dateText = monthYear.orEmpty(),
        contentText = subtitle.orEmpty()
    )
}

/**
 * Keep these rules in step with mapToIssueEntity above, so stored and live issues show the same
 * URLs.
 */
fun IssueResponse.mapToIssue(serverBaseUrl: String): IssueData {
    return IssueData(
        id = tid.toString(),
        imageUrl = if (coverOriginal != null) "$serverBaseUrl$coverOriginal" else "",
        backgroundImageUrl = if (heroOriginal.isNullOrBlank().not()) "$serverBaseUrl$heroOriginal" else "",
        title = title.orEmpty(),
        dateText = monthYear.orEmpty(),
        contentText = subtitle.orEmpty()
    )
}
