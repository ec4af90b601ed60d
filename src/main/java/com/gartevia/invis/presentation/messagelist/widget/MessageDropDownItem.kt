/*
 * Draws one icon-and-title menu row, leaving placement and dismissal to the menu that holds it.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One entry of a message's menu, drawn on the menu's tertiary background.
 */
@Composable
fun MessageDropDownItem(
    @DrawableRes icon: Int,
    title: String,
    onClick: () -> Unit
) {
    // Title and icon both use onTertiary so that they read against the menu's background. The icon
    // is 20dp and has no description, which leaves the title as the only announced label. onClick
    // is passed through as is, so closing the menu is up to the caller.
    DropdownMenuItem(
        text = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onTertiary
            )
        }
    )
}
