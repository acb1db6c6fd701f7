// Stand-in for dev.shreyaspatil:capturable, which no registry here serves: only the members the app
// calls. The modifier records the content it draws into the controller's GraphicsLayer, from which
// the controller makes the bitmap.
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import dev.shreyaspatil.capturable.controller.CaptureController

/**
 * Draws the content through the controller's layer, so [CaptureController.captureAsync] captures
 * what is on screen.
 */
fun Modifier.capturable(controller: CaptureController): Modifier =
    drawWithContent {
        controller.graphicsLayer.record { this@drawWithContent.drawContent() }
        drawLayer(controller.graphicsLayer)
    }
