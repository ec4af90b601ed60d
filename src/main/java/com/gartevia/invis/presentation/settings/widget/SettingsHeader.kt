/*
 * Draws the settings screen's top bar, with a round back button at the start edge and the settings
 * title centered on the same row; taps on the button go to the caller through onBack.
 */
package com.gartevia.invis.presentation.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R

@Composable
fun SettingsHeader(
    onBack: () -> Unit
) {
    // Vertical padding comes before height, so the bar takes 64 + 54 + 24 = 142dp. Horizontal
    // padding comes after fillMaxWidth, so both children sit 24dp in from each edge.
    Box(
        Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Clip comes before background and clickable, so the fill and the press ripple stay inside
        // the 54dp circle, which matches the row height.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onBack.invoke() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }

        // The title is aligned to the whole box, not placed beside the button, so it centers on
        // the bar's full inner width.
        Text(
            text = stringResource(R.string.settings_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
