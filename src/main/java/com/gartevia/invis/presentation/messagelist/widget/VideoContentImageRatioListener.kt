/*
 * Coil success callback that writes the loaded drawable's width-to-height ratio into the float
 * state passed in at construction.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableFloatState
import coil.compose.AsyncImagePainter

internal class VideoContentImageRatioListener(
    private val imageRatio: MutableFloatState,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        // A 1920×1080 image stores about 1.78.
        imageRatio.floatValue =
            state.result.drawable.intrinsicWidth.toFloat() / state.result.drawable.intrinsicHeight
    }
}
