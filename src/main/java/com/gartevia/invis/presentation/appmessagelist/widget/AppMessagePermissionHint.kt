/*
 * Shows a tappable alert card in the error colors, with an alert icon, the WhatsApp permission
 * hint text and a trailing arrow in one row.
 */
package com.gartevia.invis.presentation.appmessagelist.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.gartevia.invis.R

/**
 * Asks for the WhatsApp media folder; a tap hands over to onClick, which opens the picker.
 */
@Composable
fun AppMessagePermissionHint(onClick: () -> Unit) {
    // Order matters: the outer padding is a margin outside the card, clip comes before background
    // and clickable so the fill and the touch ripple keep the 18 dp rounded corners, and the inner
    // padding spaces the content inside.
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.errorContainer)
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_alert),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error
        )
        // Weight lets the text fill and wrap in the width between the icons, keeping the arrow at
        // the end.
        Text(
            text = stringResource(R.string.app_message_list_whatsapp_permission_hint),
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
