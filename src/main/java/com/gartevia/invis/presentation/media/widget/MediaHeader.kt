/*
 * Draws a translucent black top bar for a media viewer, with a back icon, the contact's name above
 * the message's time, and a share icon. A null message or contact shows as empty text instead of
 * hiding the bar. Clicks go straight to the caller's lambdas, and the bar keeps no state of its
 * own.
 */
package com.gartevia.invis.presentation.media.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.ext.toHumanTime

@Composable
fun MediaHeader(message: InvisMessage?, contact: InvisContact?, onBack: () -> Unit, onShare: () -> Unit) {
    // Modifier order matters here: height and background come before padding, so the 80%-opaque
    // black fills the full 108dp. The content then sits in the 68dp left after the 40dp top
    // padding, inset 24dp on each side.
    Row(
        modifier = Modifier
            .height(108.dp)
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.8F))
            .padding(top = 40.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_back),
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // Only calls the caller's lambda; this composable does no navigation itself.
                    onBack()
                },
            tint = Color.White,
            contentDescription = null
        )
        // weight(1F) makes the column take all width left between the two 24dp icons, which pushes
        // the share icon to the far end despite Arrangement.Start.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = contact?.name ?: "", color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
            // A null message or time falls back to an empty string, so the column keeps its
            // two-line layout.
            Text(
                text = message?.time?.toHumanTime() ?: "", color = Color.White,
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Icon(
            painterResource(id = R.drawable.ic_media_share),
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    onShare()
                },
            tint = Color.White,
            contentDescription = null
        )
    }
}
