/*
 * Holds one checklist entry; each new instance gets a random UUID string as its id unless one is
 * passed in.
 */
package com.belririx.data.model

import com.belririx.core.utils.emptyString
import java.util.UUID

data class CheckListData(
    var id: String = UUID.randomUUID().toString(),
    val userId: String? = null,
    var title: String = emptyString(),
    var isCompleted: Boolean = false,
    var isVisible: Boolean = false,
    var isDeleted: Boolean = false,
    var isDefault: Boolean = true
)
