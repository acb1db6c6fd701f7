/*
 * Adapts a per-state content-type function into the index-based lookup that lazy lists expect.
 */
package com.ixdetra.issue

import com.ixdetra.issue.model.IndividualIssueState

class ItemContentTypeLookup(
    private val contentType: (IndividualIssueState) -> Any?,
    private val items: List<IndividualIssueState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
