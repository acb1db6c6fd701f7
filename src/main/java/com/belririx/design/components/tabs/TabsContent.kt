/*
 * Shows one swipeable page per tab, and fills each page by passing that page's item list and the
 * shared item, list and right-list composables to TabContentScreen.
 */
package com.belririx.design.components.tabs

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun <T> TabsContent(
    pagerState: PagerState,
    data: List<List<T>>,
    itemContent: (@Composable (item: T) -> Unit)? = null,
    pagesCount: Int,
    listComponent: (@Composable () -> Unit)? = null,
    rightListComponent: (@Composable () -> Unit)? = null,
) {
    // data[page] needs data to hold at least pagesCount lists, or composing a later page throws
    // IndexOutOfBoundsException.
    HorizontalPager(
        count = pagesCount,
        state = pagerState
    ) { page ->
        TabContentScreen(
            data = data[page],
            itemContent = itemContent,
            listComponent = listComponent,
            rightListComponent = rightListComponent,
        )
    }
}
