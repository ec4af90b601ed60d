/*
 * Draws an indeterminate circular spinner centered in a box that spans the full available width.
 */
package com.gartevia.invis.presentation.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/**
 * fillMaxWidth is added after the caller's modifier. Unless that modifier sets a height, the box
 * is as tall as the 48 dp spinner.
 */
@Composable
fun HomeLoadingPage(
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.fillMaxWidth(),
    contentAlignment = Alignment.Center
) {

    // No progress value is passed, so the spinner keeps turning indefinitely at a fixed 48 dp,
    // whatever the box width.
    CircularProgressIndicator(
        modifier = Modifier.size(48.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        strokeWidth = 4.dp,
        strokeCap = StrokeCap.Round,
    )

}
