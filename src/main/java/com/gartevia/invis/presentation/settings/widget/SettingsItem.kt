/*
 * Draws one tappable settings row: a leading icon, a title with an optional line under it, and a
 * trailing arrow. The text column takes the width between the icon and the arrow. The caller
 * supplies everything, and the only action is onItemClick.
 */
package com.gartevia.invis.presentation.settings.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R

/**
 * One settings row: icon, title, an optional description under it, and an arrow.
 */
@Composable
fun SettingsItem(
    @DrawableRes icon: Int,
    title: String,
    desc: String? = null,
    onItemClick: () -> Unit
) {
    // clickable comes before padding, so the whole row, including its 24 dp and 18 dp padding,
    // takes taps and shows the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon must be a drawable resource id, and it is tinted with the primary colour whatever
        // its own colours are.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        // weight(1f) fills the space between the icons and so pushes the arrow to the end. The 12
        // dp horizontal padding keeps the text off both icons.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // Only null leaves out the second line and its 2 dp gap. An empty string is not null,
            // so it still adds that line.
            if (desc != null) {
                Text(
                    text = desc,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The arrow is always shown, whether or not there is a description.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .autoMirror(),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
