package com.belririx.design.ext

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.belririx.design.systemGray

/**
 * Fills the volume shape (the part of the control up to the current level) on the given canvas.
 */
fun DrawScope.drawVolumeOutline(canvas: Canvas, polygon: Path) {
    canvas.drawOutline(Outline.Generic(polygon), Paint().apply { color = systemGray })
}
