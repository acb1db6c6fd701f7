/*
 * Supplies images for Html text by returning an empty placeholder drawable at once and filling it
 * when Coil finishes loading the source. The loaded image is scaled down to the width from
 * onRequestMaximumWidth, and the placeholder takes on its size. onImageLoaded then lets the caller
 * redraw the text.
 */
package com.belririx.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import kotlin.math.roundToInt

class CoilImageGetter(
    val context: Context,
    val onImageLoaded: () -> Unit,
    val onRequestMaximumWidth: () -> Int
) : Html.ImageGetter {
    /**
     * getDrawable must return synchronously, so the wrapper starts with no image and empty bounds
     * and draws nothing until onSuccess fills it.
     */
    override fun getDrawable(source: String): Drawable {
        val wrapperDrawable = WrapperDrawable()
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(source)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    wrapperDrawable.updateDrawable(
                        context,
                        result,
                        onRequestMaximumWidth.invoke()
                    )
                    onImageLoaded.invoke()
                }
            })
            .build()

        imageLoader.enqueue(request)

        return wrapperDrawable
    }

    class WrapperDrawable : BitmapDrawable() {
        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        /**
         * Both the inner drawable and the wrapper get the scaled intrinsic size, so the text
         * layout reserves that space and the image draws at the same origin.
         */
        fun updateDrawable(context: Context, drawable: Drawable, maxWidth: Int) {
            this.drawable = drawable.scaleDownToFitWidth(context, maxWidth)

            this.drawable?.let { drawable ->
                drawable.setBounds(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
                setBounds(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            }
        }
    }
}

/**
 * Shrinks bitmaps proportionally to fit maxWidth and leaves other drawables, and images already
 * narrow enough, unchanged. For example, maxWidth 600 and a 1200x800 bitmap give a ratio of 0.5
 * and a 600x400 copy.
 */
private fun Drawable.scaleDownToFitWidth(context: Context, maxWidth: Int): Drawable {
    val ratio: Float = maxWidth.toFloat() / this.intrinsicWidth

    if (ratio >= 1) {
        //Do not make bitmap bigger
        return this
    }

    return if (this is BitmapDrawable) {
        BitmapDrawable(
            context.resources,
            Bitmap.createScaledBitmap(
                this.bitmap,
                (this.intrinsicWidth * ratio).roundToInt(),
                (this.intrinsicHeight * ratio).roundToInt(),
                true
            )
        )
    } else {
        this
    }
}
