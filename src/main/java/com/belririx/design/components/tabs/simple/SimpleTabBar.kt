/*
 * Draws a row of text tabs on a rounded surface, with a tinted indicator that slides under the
 * selected tab. The indicator and every tab share one width, tabWidth minus parentPadding, so the
 * indicator's offset is that width times the selected index. A click only reports the tab's index.
 * The caller must pass the new selectedItemIndex back in for the indicator to move.
 */
package com.belririx.design.components.tabs.simple

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import com.belririx.design.gridMultiple

@Composable
fun SimpleTabBar(
    modifier: Modifier = Modifier,
    selectedItemIndex: Int,
    items: List<String>,
    parentPadding: Dp = gridMultiple(2),
    tabWidth: Dp,
    onClick: (selectedIndex: Int) -> Unit,
) {
    // For example, tabWidth 100.dp with parentPadding 16.dp gives tabs and an indicator 84.dp
    // wide.
    val itemWidth = tabWidth - parentPadding
    // With 84.dp items, selecting index 2 targets 168.dp. The offset then animates linearly to
    // that value instead of jumping there.
    val animatedIndicatorOffset by animateDpAsState(
        targetValue = itemWidth * selectedItemIndex,
        animationSpec = tween(easing = LinearEasing)
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ){
        // The caller's modifier is applied to this surface, not to the outer centering Row. The
        // IntrinsicSize.Min height sizes the box from its content's minimum intrinsic height.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(gridMultiple(1)))
                .background(color = MaterialTheme.colorScheme.surface)
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart,
        ) {
            // The indicator is drawn first, so the tab row that follows is placed above it in the
            // Box.
            SimpleTabIndicator(
                indicatorWidth = itemWidth,
                indicatorOffset = animatedIndicatorOffset,
                indicatorColor = MaterialTheme.colorScheme.surfaceTint
            )
            // The tabs sit side by side with no spacing, so tab i starts at i times itemWidth,
            // which is the same position as the indicator's target offset.
            Row(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(gridMultiple(1))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each click lambda captures its own index from the items list and does not change
                // the selection itself.
                items.forEachIndexed {index, text ->
                    SimpleTabItem(
                        onClick = { onClick(index) },
                        text = text,
                        tabWidth = itemWidth,
                    )
                }
            }
        }
    }
}
