// Stand-in for the compose rating bar com.gowtham.ratingbar (not served here): five tappable stars in a row.
package com.gowtham.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Stars up to [value] are drawn with [painterFilled], the rest with [painterEmpty]. Tapping star n
 * reports n through [onValueChange], then through [onRatingChanged].
 */
@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    painterEmpty: Painter,
    painterFilled: Painter,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (star in 1..5) {
            Image(
                painter = if (star <= value) painterFilled else painterEmpty,
                contentDescription = "Star $star",
                modifier = Modifier
                    .size(36.dp)
                    .clickable {
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                    },
            )
        }
    }
}
