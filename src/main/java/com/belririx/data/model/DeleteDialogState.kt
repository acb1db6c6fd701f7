/*
 * Dialog state: visibility, title, and the T-typed id to delete, null when none.
 */
package com.belririx.data.model

import com.belririx.core.utils.emptyString

data class DeleteDialogState<T>(
    val isVisible: Boolean = false,
    val itemIdToRemove: T? = null,
    val title: String = emptyString()
)
