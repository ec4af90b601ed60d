/*
 * Draws the top bar of the app-select screen as three children stacked in one Box, each placed by
 * its own alignment rather than laid out in a row. The caller decides when Done appears and
 * handles both taps; the header keeps no state of its own.
 */
package com.gartevia.invis.presentation.appselect.widget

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

/**
 * Back button, centred title and, only while the choice differs from the stored one, Done.
 */
@Composable
fun AppSelectHeader(
    showDone: Boolean,
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    // The outer padding comes before height, so the 54dp bar sits inside 64dp above and 24dp
    // below, 142dp in all. The later horizontal padding insets the back and Done buttons 24dp from
    // the sides.
    Box(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp)
    ) {
        // A 54dp circle: clip precedes background and clickable so the fill and the ripple stay
        // round.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onBack),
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
        // The title is centred on the whole bar, not between the buttons, so its position is the
        // same whether or not Done shows.
        Text(
            text = stringResource(R.string.app_select_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        if (showDone) {
            // Unlike the back button, this pill has a fixed height but no set width. It grows with
            // its label, plus 36dp of padding that lies inside its touch area.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .height(54.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = onDone)
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.app_select_done),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
