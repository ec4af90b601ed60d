/*
 * Draws a full-width, pill-shaped button whose label includes the app's name and passes the tapped
 * app to onReply. With a null app the label is built with an empty name and taps do nothing.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisApp

@Composable
fun MessageReplyButton(
    modifier: Modifier = Modifier,
    app: InvisApp? = null,
    onReply: (InvisApp) -> Unit,
) {
    // Falls back to an empty name so the string resource still formats when no app is given.
    val appName = app?.appName ?: ""
    val title = stringResource(R.string.message_list_reply, appName)

    // Padding comes before clip and background, so the spacing sits outside the coloured pill.
    // Clip comes before clickable, so the ripple is cut to the same shape. A 54dp height with
    // CircleShape gives fully rounded ends.
    Box(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 15.dp)
            .fillMaxWidth()
            .height(54.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable(
                onClick = {
                    // Clicks are ignored until an app is available
                    if (app != null) {
                        onReply(app)
                    }
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
