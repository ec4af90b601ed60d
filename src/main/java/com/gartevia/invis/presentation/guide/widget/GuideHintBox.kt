/*
 * Draws one guide hint as a single rounded row whose three colours all come from the caller.
 */
package com.gartevia.invis.presentation.guide.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One numbered step of a guide page: the step's icon in contentColor beside its text, on a
 * rounded containerColor box.
 */
@Composable
fun GuideHintBox(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    text: String,
    contentColor: Color,
    containerColor: Color,
    onContainerColor: Color
) {
    // The caller's modifier is applied first, so its padding or offset sits outside the clip and
    // background. The fill, the 18dp rounding and the inner 18dp by 15dp padding always follow it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(containerColor)
            .padding(horizontal = 18.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon uses contentColor; the text uses onContainerColor, so the two may differ.
        // The icon has no description, which leaves the text as the only announced label.
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = contentColor
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            color = onContainerColor,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
