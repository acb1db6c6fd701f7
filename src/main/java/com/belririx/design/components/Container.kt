/*
 * Lays out content as a column inside a box that fills the available space, with the content
 * pinned to the top-start corner.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belririx.design.gridMultiple

@Composable
fun Container(
    modifier: Modifier = Modifier.padding(
        start = gridMultiple(2.0),
        top = gridMultiple(8.0),
        end = gridMultiple(2.0),
        bottom = 0.dp
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(content = content)
    }
}
