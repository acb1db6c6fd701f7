/*
 * Builds a screen from a padded container that holds a header and CustomTabs below it. The header
 * has a back button, a centered title and an optional right slot. Every tab, data and slot
 * argument passes unchanged to CustomTabs, and the caller owns pagerState so it can read or change
 * the current page.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.PagerState
import com.belririx.design.gridMultiple
import com.belririx.design.components.tabs.CustomTabs
import com.belririx.design.models.TabTitle

/**
 * The page count used when a caller leaves pagesCount unset.
 */
const val PAGES_COUNT = 3

@Composable
fun <T> TabsListScreen(
    tabRowModifier: Modifier = Modifier,
    title: String,
    goBack: () -> Unit,
    rightComponent: (@Composable () -> Unit)? = null,
    tabs: List<TabTitle>,
    data: List<List<T>>,
    itemContent: (@Composable (T) -> Unit)? = null,
    pagesCount: Int = PAGES_COUNT,
    listComponent: (@Composable () -> Unit)? = null,
    rightListComponent: (@Composable () -> Unit)? = null,
    pagerState: PagerState
) {
    // Padding is zero at the start, eight grid units at the top and two at the end.
    Container(modifier = Modifier.padding(start = gridMultiple(0.0), top = gridMultiple(8.0), end = gridMultiple(2.0)),
        content = {
            HeaderWithBackButton(goBack = goBack, centerComponent = {
                ScreenTitle(text = title)
            }, rightComponent = rightComponent)
            CustomTabs(
                tabRowModifier = tabRowModifier,
                tabs = tabs,
                data = data,
                itemContent = itemContent,
                pagesCount = pagesCount,
                listComponent = listComponent,
                rightListComponent = rightListComponent,
                pagerState = pagerState
            )
        })
}
