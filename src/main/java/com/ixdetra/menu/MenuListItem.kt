/*
 * Draws one tappable menu row from a MenuItem's icon and title resources: a fixed-height box holds
 * a clickable row of leading icon, title and trailing chevron, with a divider over the box's
 * bottom edge. Navigation stays with the caller, since taps only go out through onClick and the
 * composable keeps no state of its own.
 */
package com.ixdetra.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belririx.design.gridMultiple

/**
 * Each child's own align(CenterVertically) overrides the Row's Top alignment, and the Row's
 * align(Center) overrides the Box's TopStart, so the content sits centred within the
 * gridMultiple(8) height. Because clickable follows padding in the Row's modifier chain, the
 * gridMultiple(1) side gutters fall outside the tap area. The title's weight(1f) takes all width
 * left after both icons, pushing the chevron to the far end. item.titleId serves as both the text
 * and the leading icon's content description. The Divider shares the Box with the Row at
 * BottomCenter, so it overlaps the row instead of adding height.
 */
@Composable
fun MenuListItem(item: MenuItem, onClick: () -> Unit) {
    //Box of items defined by app theme background color
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(gridMultiple(8))
            .background(color = MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        //Item in a single row. Left:Icon. Mid:Text. Right:Chevron arrow
        Row(
            modifier = Modifier
                .padding(horizontal = gridMultiple(1), vertical = 0.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.Center)
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //ICON: Set item icon
            Icon(
                painter = painterResource(id = item.iconId),
                contentDescription = stringResource(id = item.titleId),
                modifier = Modifier
                    .padding(horizontal = gridMultiple(1), vertical = 0.dp)
                    .align(alignment = Alignment.CenterVertically),
                tint = MaterialTheme.colorScheme.onTertiary
            )
            //TEXT: Set item text title
            Text(
                text = stringResource(id = item.titleId),
                modifier = Modifier
                    .padding(horizontal = gridMultiple(2), vertical = 0.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .weight(weight = 1f, fill = true),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineLarge
            )
            //ICON: Set chevron arrow
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_red),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = gridMultiple(1), vertical = 0.dp)
                    .align(alignment = Alignment.CenterVertically),
                tint = MaterialTheme.colorScheme.onTertiary
            )
        }
        //Set a divider line below
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
                .background(color = Color.LightGray),
        )
    }
}
