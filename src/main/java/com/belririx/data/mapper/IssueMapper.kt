/*
 * Copies a stored magazine issue into the display model, field by field.
 */
package com.belririx.data.mapper

import com.belririx.data.model.IssueData
import com.belririx.persistence.entities.IssueEntity

fun IssueEntity.mapToIssueData(): IssueData {
    // Positional arguments must follow the IssueData constructor order.
    return IssueData(
        this.id,
        this.imageUrl,
        this.backgroundImageUrl,
        this.title,
        this.dateText,
        this.contentText
    )
}
