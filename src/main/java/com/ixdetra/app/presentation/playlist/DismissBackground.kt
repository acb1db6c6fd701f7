/*
 * Paints the backdrop shown behind an episode row while it is being swiped. The backdrop's colour
 * follows the swipe direction held in the shared DismissState. A delete icon is always drawn near
 * the row's end edge, whatever the direction. The class is a composable function value, so
 * SwipeToDismiss can take it as its background slot content.
 */
package com.ixdetra.app.presentation.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belririx.design.gridMultiple

@OptIn(ExperimentalMaterialApi::class)
internal class DismissBackground(private val dismissState: DismissState) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // An end-to-start swipe fills the area with the theme's onTertiary colour. Any other
        // direction, including no swipe yet (a null direction), stays transparent, so nothing
        // shows behind an idle row.
        val color = when (dismissState.dismissDirection) {
            DismissDirection.EndToStart -> MaterialTheme.colorScheme.onTertiary
            else -> Color.Transparent
        }

        Box(
            Modifier.fillMaxSize().background(color),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon's own align modifier places it at CenterEnd, overriding the Box's TopStart
            // default. It has no content description, so accessibility services skip it.
            Icon(
                Icons.Default.Delete,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = gridMultiple(2))
            )
        }
    }
}
