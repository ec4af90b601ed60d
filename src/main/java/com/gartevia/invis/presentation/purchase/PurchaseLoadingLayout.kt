/*
 * Shows a full-width, 364 dp tall area with an indeterminate circular progress indicator centered
 * in it.
 */
package com.gartevia.invis.presentation.purchase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun PurchaseLoadingLayout(){
    // Center alignment puts the 48 dp spinner's center 182 dp from the top of the fixed 364 dp
    // box.
    Box(
        Modifier.fillMaxWidth().height(364.dp),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value passed, the indicator spins without end, and its color follows
        // the current theme's primaryContainer.
        CircularProgressIndicator(
            Modifier.size(48.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            strokeWidth = 4.dp,
            strokeCap = StrokeCap.Round
        )
    }
}
