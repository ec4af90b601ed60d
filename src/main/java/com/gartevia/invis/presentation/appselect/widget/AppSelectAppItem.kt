/*
 * Draws one row of the app list: a round app image loaded by Coil, the app name, and a check icon
 * whose drawable and tint follow the selected flag. A tap calls onDeactivate when selected is true
 * and onActivate when it is false. The row keeps no selection state of its own, so its look only
 * changes when the caller recomposes it with a new selected value.
 */
package com.gartevia.invis.presentation.appselect.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.BulletApp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppSelectAppItem(
    selected: Boolean,
    bulletApp: BulletApp,
    onActivate: (BulletApp) -> Unit,
    onDeactivate: (BulletApp) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The lambda uses the selected value from the latest composition, so a tap is
                // routed by what the row currently shows.
                if(selected)
                    onDeactivate(bulletApp)
                else
                    onActivate(bulletApp)
            }
            .padding(horizontal = 42.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The BulletApp object itself is the image model, so Coil must be able to map that type to
        // an image source.
        AsyncImage(
            bulletApp,
            "",
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the name all leftover width and keeps the check icon at the end, while
        // maxLines = 1 keeps long names to one line.
        Text(
            text = bulletApp.appName,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
        // Unselected rows get a muted outline tint and selected rows the primary color.
        Icon(
            painter = painterResource(id = if(selected) R.drawable.ic_check_selected else R.drawable.ic_check_normal),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if(selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
        )
    }
}
