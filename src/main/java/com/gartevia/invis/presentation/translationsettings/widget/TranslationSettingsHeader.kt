/*
 * Draws the header row of the translation settings screen: a round back button at the start and a
 * title centred across the row, with every tap on the button passed to the caller's onBack
 * callback.
 */
package com.gartevia.invis.presentation.translationsettings.widget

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
fun TranslationSettingsHeader(onBack: () -> Unit) {
    // Modifier order sets the size: the vertical padding comes before height, so the row takes 64
    // + 54 + 24 = 142dp of height. The horizontal padding comes after, so both children sit 24dp
    // in from each side.
    Box(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
    ) {
        // Clipping to a circle before background and clickable keeps both the fill and the touch
        // ripple inside the 54dp circle.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }

        // The title is centred in the whole row rather than beside the button, so it stays centred
        // on the screen and the button does not push it sideways.
        Text(
            text = stringResource(R.string.translation_settings_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
