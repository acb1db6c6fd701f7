/*
 * Holds an image painter together with the vector icon for an action.
 */
package com.belririx.design.components

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

data class ResourceState(
    val imageState: Painter,
    val actionIconState: ImageVector,
)
