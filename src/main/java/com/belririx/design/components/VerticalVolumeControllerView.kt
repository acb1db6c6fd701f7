/*
 * Draws a vertical volume slider in Compose that the user changes by scrolling or dragging
 * vertically. The current level is held as a pixel offset measured down from the top, and the
 * canvas fills the area between that offset and the bottom edge. Each scroll delta moves the
 * offset within zero and the height, then reports a whole-number volume to the caller through
 * volumeValueChanged. A volumeValue passed in that differs from the stored one resets the offset
 * to match it.
 */
package com.belririx.design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.belririx.design.R
import com.belririx.design.gridMultiple
import com.belririx.design.systemBlack
import com.belririx.design.ext.drawVolumeOutline

@Composable
fun VerticalVolumeControllerView(
    modifier: Modifier,
    height: Dp = gridMultiple(50.0),
    width: Dp = gridMultiple(12.0),
    volumeValue: Int = 0,
    stepCount: Int = 100,
    volumeValueChanged: (Int) -> Unit,
) {
    // Map the height and width from dp to pixels
    val heightPx = LocalDensity.current.run { height.toPx() }
    val widthPx = LocalDensity.current.run { width.toPx() }

    // Calculate the pixels per volume signal
    val pixelsPerVolume = heightPx / stepCount

    // Start from the given volume value
    val volume = remember { mutableStateOf(volumeValue) }
    // Because the offset is measured from the top, volume 70 in the example above starts at 500 -
    // 70 * 5 = 150 px.
    val offset = remember { mutableStateOf(heightPx - volume.value * pixelsPerVolume) }

    // this watches for the volume value passed in by the caller changing
    if (volume.value != volumeValue) {
        // Scrolling only reports values and does not update volume, so when the caller feeds a
        // reported value back, the offset is rebuilt from that whole number: an offset of 152
        // reports 69 and is then moved to 155.
        volume.value = volumeValue
        offset.value = heightPx - volume.value * pixelsPerVolume
    }

    // Determine the modifier for the container view
    val outerModifier = modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(gridMultiple(1.0)))

    // Determine the scrollable state for the container View
    val orientation = Orientation.Vertical
    // Keyed on the sizes and the callback, so a new lambda is built when they change; offset is
    // read through its state holder, so the lambda uses its latest value.
    val consumeScrollDelta = remember(heightPx, pixelsPerVolume, volumeValueChanged) {
        { delta: Float ->
            if (delta < 0f && offset.value <= 0f) {
                offset.value = 0f
            } else if (delta > 0f && offset.value >= heightPx) {
                offset.value = heightPx
            } else if (0f <= offset.value && offset.value <= heightPx) {
                offset.value = (offset.value + delta).coerceIn(0f, heightPx)
            }
            // toInt truncates, so a partly covered step counts as the lower value.
            volumeValueChanged(((heightPx - offset.value) / pixelsPerVolume).toInt())
            // The whole delta is returned as consumed, even when the offset is held at an edge.
            delta
        }
    }

    val state = rememberScrollableState(consumeScrollDelta = consumeScrollDelta)
    val viewModifier = outerModifier
        .scrollable(state = state, orientation = orientation)
        .background(systemBlack)

    // The offset is read inside the draw lambda, so a new offset redraws the canvas without
    // rebuilding this lambda.
    val onDraw: DrawScope.() -> Unit = remember(heightPx, widthPx) {
        {
            val path = Path()
            // The top is the view's bottom edge and the bottom is the offset, so the rectangle
            // covers the filled part from the offset down to the bottom edge.
            path.addRect(Rect(0f, heightPx, widthPx, offset.value))
            path.close()

            // This is the core painting stuff to draw the path
            drawVolumeOutline(drawContext.canvas, path)
        }
    }

    // The container holds the canvas and 2 volume icons
    Box(modifier = viewModifier, contentAlignment = Alignment.Center) {

        Canvas(modifier = Modifier.fillMaxSize(), onDraw = onDraw)

        // The same icon is placed near both the top and the bottom edges.
        Image(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = gridMultiple(3.0)),
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null
        )

        Image(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = gridMultiple(3.0)),
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null
        )

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewVolumeControllerView() {
    // Shows the slider at volume 70 with the default size and a callback that ignores changes.
    VerticalVolumeControllerView(
        modifier = Modifier,
        volumeValue = 70,
        volumeValueChanged = {}
    )
}
