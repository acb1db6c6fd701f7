/*
 * Suspends until the modal bottom sheet's hide call completes, so it must run in a coroutine.
 */
package com.ixdetra.archive

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) = sheetState.hide()
