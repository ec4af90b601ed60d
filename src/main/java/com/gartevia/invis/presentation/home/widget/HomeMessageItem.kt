/*
 * Renders one home card from a HomeMessage: a header row built from its app and a strip of contact
 * avatars built from its contact list. Each count is shown only when it is above zero, and each
 * image falls back to a bundled drawable when loading fails. The card keeps no state, and every
 * tap passes up the entire HomeMessage rather than a single contact.
 */
package com.gartevia.invis.presentation.home.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.HomeMessage

/**
 * One watched app on home: its icon, name and unread deleted count over its most recent contacts,
 * each with its unread count. A tap anywhere hands the whole entry to onMessageClick.
 */
@Composable
fun HomeMessageItem(
    homeMessage: HomeMessage,
    onMessageClick: (HomeMessage) -> Unit
) {
    val app = homeMessage.invisApp
    // The first padding forms the gap outside the card, before clip and background. The 18dp
    // padding after clickable lies inside, so the card's inner margin is tappable too.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable { onMessageClick(homeMessage) }
            .padding(18.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = app.iconPath,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape),
                error = painterResource(R.drawable.img_default_app_icon)
            )
            // weight(1f) gives the name all the space left after the icon, which pushes the unread
            // hint to the row's end. With maxLines 1, a long name is cut rather than wrapped.
            Text(
                text = app.appName,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            if (app.unreadDeletedMessageCount > 0) {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, counts of 1 and 3 may pick different wordings, each
                // showing its own number.
                Text(
                    text = pluralStringResource(
                        R.plurals.home_unread_deleted_count_hint,
                        app.unreadDeletedMessageCount,
                        app.unreadDeletedMessageCount
                    ),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // At most five contacts are drawn, in list order. With 48dp columns and 12dp gaps, a
            // full strip is 5 x 48 + 4 x 12 = 288dp wide.
            homeMessage.contactList.take(5).forEach { contact ->
                Column(
                    modifier = Modifier.width(48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(contentAlignment = Alignment.TopEnd) {
                        // The fallback image depends on groupChat: exactly 1 picks the group
                        // avatar, and any other value picks the single one.
                        AsyncImage(
                            model = contact.avatarPath,
                            contentDescription = null,
                            modifier = Modifier
                                .size(42.dp)
                                .clip(CircleShape),
                            error = painterResource(
                                if (contact.groupChat == 1) R.drawable.img_avatar_group_chat else R.drawable.img_avatar_default
                            )
                        )
                        if (contact.unreadMessageCount > 0) {
                            // The badge sits at the avatar's top end and shows the raw number, so
                            // a count of 120 is drawn in full.
                            Text(
                                text = contact.unreadMessageCount.toString(),
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.error)
                                    .padding(horizontal = 5.dp),
                                color = MaterialTheme.colorScheme.onError,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    // The name is held to the 48dp column width and ellipsized on one line.
                    Text(
                        text = contact.name,
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.outline,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
