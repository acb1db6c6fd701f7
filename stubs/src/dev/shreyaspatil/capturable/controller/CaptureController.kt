// Stand-in for dev.shreyaspatil:capturable, which no registry here serves: only the members the app
// calls. The controller keeps the last recording Modifier.capturable made of its content.
package dev.shreyaspatil.capturable.controller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class CaptureController internal constructor(private val scope: CoroutineScope) {
    internal var picture: Picture? = null

    /**
     * The last drawn content of the capturable as a bitmap; fails when it has not been drawn yet.
     */
    fun captureAsync(): Deferred<ImageBitmap> = scope.async {
        val picture = checkNotNull(picture) { "the capturable content has not been drawn yet" }
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Bitmap.createBitmap(picture)
        } else {
            Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
                .also { Canvas(it).drawPicture(picture) }
        }
        bitmap.asImageBitmap()
    }
}

@Composable
fun rememberCaptureController(): CaptureController {
    val scope = rememberCoroutineScope()
    return remember(scope) { CaptureController(scope) }
}
