// Stand-in for dev.shreyaspatil:capturable, which no registry here serves: only the members the app
// calls. The modifier records what the content draws into a Picture each frame, and the controller
// turns the last recording into a bitmap.
package dev.shreyaspatil.capturable

import android.graphics.Picture
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import dev.shreyaspatil.capturable.controller.CaptureController

/**
 * Draws the content through a recording, so [CaptureController.captureAsync] captures what is on
 * screen.
 */
fun Modifier.capturable(controller: CaptureController): Modifier =
    drawWithContent {
        val picture = Picture()
        val pictureCanvas = Canvas(picture.beginRecording(size.width.toInt(), size.height.toInt()))
        draw(this, layoutDirection, pictureCanvas, size) { this@drawWithContent.drawContent() }
        picture.endRecording()
        controller.picture = picture
        drawIntoCanvas { it.nativeCanvas.drawPicture(picture) }
    }
