/*
 * Stacks a tab row above paged tab content in one column, handing the same PagerState to both so
 * they share which page is current.
 */
package com.belririx.design.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.belririx.design.gridMultiple
import com.belririx.design.models.TabTitle

/**
 * Only tabs and tabRowModifier go to the tab row; every other argument passes unchanged to
 * TabsContent.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun <T> CustomTabs(
    tabRowModifier: Modifier,
    tabs: List<TabTitle>,
    data: List<List<T>>,
    itemContent: @Composable ((T) -> Unit)? = null,
    pagesCount: Int,
    listComponent: @Composable (() -> Unit)? = null,
    rightListComponent: @Composable (() -> Unit)? = null,
    pagerState: PagerState
) {
    // The top padding comes from gridMultiple(2.0), while tabRowModifier applies to the row alone,
    // not this column.
    Column(
        modifier = Modifier.padding(top = gridMultiple(2.0)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Emitted first, so the row sits above the content.
        CustomTabRow(pagerState = pagerState, tabs, modifier = tabRowModifier)

        TabsContent(
            pagerState = pagerState,
            data,
            itemContent = itemContent,
            pagesCount = pagesCount,
            listComponent = listComponent,
            rightListComponent = rightListComponent
        )
    }
}
