/*
 * Draws a horizontal volume slider in Compose as a clipped black box that the user drags sideways,
 * with a fill up to the current position and a volume icon at each end. The position is held as a
 * pixel offset in remembered state. It is seeded from the caller's volumeValue and resynced
 * whenever that value changes. Each drag moves it within zero and the width. Dividing it by the
 * pixel size of one step gives the integer reported through volumeValueChanged. The Canvas reads
 * the same offset, so the fill follows both drags and outside changes.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.belririx.design.R
import com.belririx.design.ext.drawVolumeOutline
import com.belririx.design.gridMultiple
import com.belririx.design.systemBlack

@Composable
fun HorizontalVolumeControllerView(
    modifier: Modifier = Modifier,
    height: Dp = gridMultiple(12.0),
    width: Dp = gridMultiple(50.0),
    volumeValue: Int = 0,
    stepCount: Int = 100,
    volumeValueChanged: (value: Int) -> Unit
) {
    val density = LocalDensity.current
    val widthPx = with(density) { width.toPx() }
    // Pixels per volume step: a 500px width with 100 steps gives 5px, so volume 60 maps to an
    // offset of 300px.
    val stepPx = widthPx / stepCount

    val volumeState = remember { mutableStateOf(volumeValue) }
    // The remember calls have no keys, so later changes to width or stepCount do not rescale this
    // offset until the caller passes a different volumeValue.
    val offset = remember { mutableStateOf(volumeState.value.toFloat() * stepPx) }

    // Keep the drawn offset in sync when the caller changes the volume
    if (volumeState.value != volumeValue) {
        volumeState.value = volumeValue
        offset.value = volumeState.value.toFloat() * stepPx
    }

    val mod = modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(gridMultiple(1.0)))
        .scrollable(
            state = rememberScrollableState { delta ->
                if (offset.value <= 0 && delta < 0) offset.value = 0.0f
                else if (offset.value >= widthPx && delta > 0) offset.value = widthPx
                else offset.value = (offset.value + delta).coerceIn(0.0f, widthPx)

                // Truncates toward zero: an offset of 303px at 5px per step gives 60.6, reported
                // as 60.
                val assignedValue = offset.value / stepPx
                volumeValueChanged(assignedValue.toInt())
                // Returns the full delta as consumed, even when the offset was clamped at an edge.
                delta
            },
            orientation = Orientation.Horizontal
        )
        .background(systemBlack)

    Box(
        modifier = mod,
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val polygon = Path()
            // If the offset is not a number, the path stays empty and only the outline is drawn.
            if (!offset.value.isNaN()) {
                polygon.addRect(
                    Rect(0.0f, 0.0f, offset.value, widthPx)
                )

                polygon.close()
            }
            drawVolumeOutline(
                canvas = drawContext.canvas,
                polygon = polygon,
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = gridMultiple(3.0))
        )
        Image(
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = gridMultiple(3.0))
        )
    }
}

@Preview
@Composable
fun PreviewHorizontalVolumeControllerView() {
    // With the default 100 steps, a value of 60 fills 60 percent of the width.
    HorizontalVolumeControllerView(
        volumeValue = 60,
        volumeValueChanged = {}
    )
}
