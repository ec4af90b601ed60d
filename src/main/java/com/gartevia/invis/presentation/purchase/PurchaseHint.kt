/*
 * Draws a full-width header on the theme's primary container color, with a fixed-size logo
 * centered above two stacked lines of text. The first line is a large title in the surface text
 * color and the second a smaller body line in the muted outline color, so the title reads as
 * primary. The caller's modifier comes first in the chain, so any size or padding it carries
 * applies before this code forces full width and sets the background.
 */
package com.gartevia.invis.presentation.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R

@Composable
fun PurchaseHint(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has a null content description, so accessibility services treat it as
        // decorative. It is sized to a fixed 160 by 120 dp regardless of the drawable's own size.
        Image(
            painter = painterResource(id = R.drawable.img_purchase_logo),
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .height(120.dp),
        )

        // The 20 dp top padding is the only gap between the logo and the title, because the
        // column's arrangement adds no spacing of its own.
        Text(
            text = stringResource(id = R.string.purchase_upgrade_to_pro),
            modifier = Modifier.padding(top = 20.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )

        // The tighter 8 dp gap keeps this subtitle visually grouped with the title above it.
        Text(
            text = stringResource(id = R.string.purchase_remove_ads),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
