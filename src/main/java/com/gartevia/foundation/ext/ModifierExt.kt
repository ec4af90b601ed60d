package com.gartevia.foundation.ext

import android.graphics.Paint
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A black shadow of the given alpha behind the content, blurred by [blurRadius], moved down by
 * [offsetY] and grown on every side by [spread] (negative shrinks it).
 */
fun Modifier.advancedShadow(
    alpha: Float = 1f,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = drawBehind {
    val paint = Paint().apply {
        color = Color.Transparent.toArgb()
        setShadowLayer(blurRadius.toPx(), 0f, offsetY.toPx(), Color.Black.copy(alpha = alpha).toArgb())
    }
    val spreadPx = spread.toPx()
    drawIntoCanvas {
        it.nativeCanvas.drawRect(-spreadPx, -spreadPx, size.width + spreadPx, size.height + spreadPx, paint)
    }
}

/**
 * Mirrors the content horizontally in a right-to-left layout, e.g. for arrow icons.
 */
fun Modifier.autoMirror(): Modifier = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier
}

/**
 * Clickable without the ripple.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/**
 * Clickable with the theme's ripple.
 */
fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
