/*
 * Draws a centered row of icon-and-label tabs tied to a pager. The selected tab follows the
 * pager's current page, and tapping a tab animates the pager to that tab's index. The tab row has
 * a transparent container, an invisible zero-height indicator and no divider, so the only sign of
 * selection is the colour shared by each tab's icon and text.
 */
package com.belririx.design.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.belririx.design.gridMultiple
import com.belririx.design.models.TabTitle
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CustomTabRow(pagerState: PagerState, tabs: List<TabTitle>, modifier: Modifier) {
    // The scope is remembered across recompositions and is needed because animateScrollToPage
    // suspends and cannot be called directly from the click callback.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The caller's modifier goes on the TabRow, not on the outer Row, which always fills the
        // width; the row then takes 60% of that width, centered.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier.fillMaxWidth(fraction = 0.60f),
            containerColor = Color.Transparent,
            indicator = { TabRowDefaults.Indicator(height = 0.dp, color = Color.Transparent) },
            divider = {},
        ) {
            // Tabs map to pages by list position, so the list must be in the same order as the
            // pager's pages.
            tabs.forEachIndexed { index, tab ->
                val isSelected = pagerState.currentPage == index
                Tab(
                    selected = isSelected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } }
                ) {

                    // Despite its name, this colour is the tint for the icon and the text colour,
                    // not a background.
                    val backgroundColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer
                    else MaterialTheme.colorScheme.secondary

                    Icon(
                        painter = painterResource(id = tab.iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(gridMultiple(4.0)),
                        tint = backgroundColor
                    )
                    Text(
                        text = stringResource(id = tab.titleResId),
                        color = backgroundColor,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
